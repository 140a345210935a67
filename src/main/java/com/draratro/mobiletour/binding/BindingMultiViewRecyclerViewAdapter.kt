/*
 * Drives a RecyclerView whose rows may each use a different layout, asking an
 * IMultiViewBindingRecyclerView callback for each position's layout id, binding variable id and
 * model. XmlAdapter creates or reuses the adapter, copies the click and nesting flags onto it,
 * then passes the callback and list through setRecyclerAdapterInfo. Binding casts
 * bindingAdapterInterface to the multi-view interface, so a multi-view implementation must be set
 * before rows bind.
 */
package com.draratro.mobiletour.binding

import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView Adapter that binds each row of the {@link RecyclerView} to its data source.
 *
 * This adapter will support multiple item view types.
 */
open class BindingMultiViewRecyclerViewAdapter : BindingDefaultRecyclerViewAdapter<Any>() {

    interface IMultiViewBindingRecyclerView : BindingDefaultRecyclerViewAdapter.IBindingRecyclerView {
        fun getRowLayoutResourceId(model: Any?, position: Int): Int
        fun getRowBindingModelId(model: Any?, position: Int): Int
        /**
         * The result may differ from the list item, so a row can bind a derived object instead of
         * the raw element.
         */
        fun getRowBindingModelForPosition(model: Any?, position: Int): Any?
    }

    interface IClickableMultiViewBindingRecyclerView : BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView, IMultiViewBindingRecyclerView

    interface IClickableMultiViewBindingWithNestedRecyclerView : BindingDefaultRecyclerViewAdapter.IClickableBindingWithNestedRecyclerView, IMultiViewBindingRecyclerView

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val obj = data!![position]

        val bindingAdapter = bindingAdapterInterface as IMultiViewBindingRecyclerView
        val model = bindingAdapter.getRowBindingModelForPosition(obj, position)

        // Overwritten for every row, so the field holds the id of the row bound last; -1 skips
        // setVariable below.
        bindingModelId = (bindingAdapterInterface as IMultiViewBindingRecyclerView).getRowBindingModelId(obj, position)

        // Nested list, row click and child click setup all run before the model is set, and the
        // click setup receives the raw item rather than the derived model.
        setupNestedRecyclerViewIfValid(holder)

        setupRowClickHandler(holder, obj, position)

        setupRowChildrenClickHandlers(holder, obj, position)

        if (bindingModelId != -1) {
            holder.binding.setVariable(bindingModelId, model)
        }

        holder.binding.executePendingBindings()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, so rows returning the same layout id
        // get the same type.
        return (bindingAdapterInterface as IMultiViewBindingRecyclerView).getRowLayoutResourceId(data!![position], position)
    }

    object XmlAdapter {

        @JvmStatic
        fun setBindingRecyclerViewProperties(
                view: RecyclerView,
                iBindingRecyclerView: IMultiViewBindingRecyclerView?,
                listObservableSource: ObservableArrayList<*>?,
                enableRowClick: Boolean?,
                enableRowChildrenClick: Boolean?,
                isNestedRecyclerView: Boolean?,
                nestedRecyclerViewParentObject: Any?,
                isHorizontal: Boolean?
        ) {
            // If there is no adapter yet and the list is null or empty, do nothing.
            if (view.adapter != null || (listObservableSource != null && listObservableSource.size != 0)) {
                var adapter = view.adapter as BindingMultiViewRecyclerViewAdapter?
                // Reuse the existing adapter only while it is bound to the same list.
                if (adapter == null || adapter.list != listObservableSource) {
                    // `!=` compares with equals, so a different list with equal contents keeps the
                    // old adapter.
                    setupRecyclerView(view, isHorizontal == true)
                    adapter = BindingMultiViewRecyclerViewAdapter()
                    view.adapter = adapter

                    // Runs only when a new adapter is created, and either clickable interface
                    // satisfies it.
                    if ((enableRowClick == true || enableRowChildrenClick == true) && iBindingRecyclerView !is IClickableMultiViewBindingRecyclerView && iBindingRecyclerView !is IClickableMultiViewBindingWithNestedRecyclerView) {
                        throw Exception("If clicking is enabled, you must implement IClickableMultiViewBindingRecyclerView")
                    }
                }
                // Applied on every call, even to a reused adapter, with null treated as false.
                adapter.rowClickable = (enableRowClick == true)
                adapter.rowChildrenClickable = (enableRowChildrenClick == true)
                adapter.nestedRecyclerView = (isNestedRecyclerView == true)
                adapter.nestedRecyclerViewParentObject = nestedRecyclerViewParentObject

                // Set the IBindingRecyclerView handler.
                setRecyclerAdapterInfo(view, iBindingRecyclerView, listObservableSource)
            }
        }
    }
}
