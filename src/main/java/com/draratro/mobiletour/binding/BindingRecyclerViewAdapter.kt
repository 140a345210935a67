package com.draratro.mobiletour.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter that inflates one data-binding row layout per item and binds the item to
 * the row's model variable. Rows (and their children tagged [CLICKABLE_TAG]) report clicks to the
 * screen through [IClickableBindingRecyclerView].
 */
open class BindingDefaultRecyclerViewAdapter<T> : RecyclerView.Adapter<BindingDefaultRecyclerViewAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The screen that owns the list. */
    interface IBindingRecyclerView

    interface IClickableBindingRecyclerView : IBindingRecyclerView {
        fun onItemClick(model: Any?, position: Int, view: View)
    }

    interface IClickableBindingWithNestedRecyclerView : IClickableBindingRecyclerView {
        fun onNestedItemClick(parentModel: Any?, model: Any?, position: Int, view: View) {}
    }

    var data: ObservableArrayList<*>? = null
    val list: ObservableArrayList<*>? get() = data
    var bindingAdapterInterface: IBindingRecyclerView? = null
    var layoutId: Int = -1
    var bindingModelId: Int = -1
    var rowClickable = false
    var rowChildrenClickable = false
    var nestedRecyclerView = false
    var nestedRecyclerViewParentObject: Any? = null

    private val listChanged = object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>?) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<Any>?, start: Int, count: Int) = notifyItemRangeChanged(start, count)
        override fun onItemRangeInserted(sender: ObservableList<Any>?, start: Int, count: Int) = notifyItemRangeInserted(start, count)
        override fun onItemRangeMoved(sender: ObservableList<Any>?, from: Int, to: Int, count: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<Any>?, start: Int, count: Int) = notifyItemRangeRemoved(start, count)
    }

    fun setIBindingRecyclerView(iBindingRecyclerView: IBindingRecyclerView?, layoutId: Int, bindingModelId: Int) {
        this.bindingAdapterInterface = iBindingRecyclerView
        this.layoutId = layoutId
        this.bindingModelId = bindingModelId
    }

    @Suppress("UNCHECKED_CAST")
    fun setList(list: ObservableArrayList<*>?) {
        if (data === list) {
            notifyDataSetChanged()
            return
        }
        (data as ObservableArrayList<Any>?)?.removeOnListChangedCallback(listChanged)
        data = list
        (list as ObservableArrayList<Any>?)?.addOnListChangedCallback(listChanged)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int = layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val obj = data!![position]
        setupNestedRecyclerViewIfValid(holder)
        setupRowClickHandler(holder, obj, position)
        setupRowChildrenClickHandlers(holder, obj, position)
        if (bindingModelId != -1) {
            holder.binding.setVariable(bindingModelId, obj)
        }
        holder.binding.executePendingBindings()
    }

    /** Hands the parent object to a nested list's screen; nothing to do for a plain row. */
    fun setupNestedRecyclerViewIfValid(holder: BindingHolder) {
        if (!nestedRecyclerView) return
        holder.binding.root.setTag(androidx.databinding.library.R.id.dataBinding, holder.binding)
    }

    fun setupRowClickHandler(holder: BindingHolder, obj: Any?, position: Int) {
        val clickable = bindingAdapterInterface as? IClickableBindingRecyclerView
        if (rowClickable && clickable != null) {
            holder.binding.root.setOnClickListener {
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) clickable.onItemClick(obj, current, it)
            }
        } else {
            holder.binding.root.setOnClickListener(null)
        }
    }

    fun setupRowChildrenClickHandlers(holder: BindingHolder, obj: Any?, position: Int) {
        val clickable = bindingAdapterInterface as? IClickableBindingRecyclerView ?: return
        if (!rowChildrenClickable) return
        clickableChildren(holder.binding.root).forEach { child ->
            child.setOnClickListener {
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) clickable.onItemClick(obj, current, it)
            }
        }
    }

    private fun clickableChildren(view: View): List<View> {
        val found = ArrayList<View>()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child.tag == CLICKABLE_TAG) found.add(child)
                found.addAll(clickableChildren(child))
            }
        }
        return found
    }

    object XmlAdapter {

        /** What the data-binding layouts call for a bound list (see PriceBook*BindingImpl). */
        @JvmStatic
        fun setBindingRecyclerViewProperties(
            view: RecyclerView,
            iBindingRecyclerView: IBindingRecyclerView?,
            layoutId: Int,
            bindingModelName: String?,
            listObservableSource: ObservableArrayList<*>?,
            nestedRecyclerViewParentObject: Any?,
            enableRowClick: Boolean?,
            enableRowChildrenClick: Boolean?,
            isNestedRecyclerView: Boolean?,
            isHorizontal: Boolean?,
            hasFixedSize: Boolean?,
            isGrid: Boolean?,
            numColumns: Int?,
            spacing: Int?
        ) {
            if (view.adapter == null && (listObservableSource == null || listObservableSource.isEmpty())) return
            var adapter = view.adapter as BindingDefaultRecyclerViewAdapter<*>?
            if (adapter == null || adapter.list != listObservableSource) {
                setupRecyclerView(view, isHorizontal == true, isGrid == true, numColumns ?: 0, spacing ?: 0)
                view.setHasFixedSize(hasFixedSize == true)
                adapter = BindingDefaultRecyclerViewAdapter<Any>()
                view.adapter = adapter
                if ((enableRowClick == true || enableRowChildrenClick == true) && iBindingRecyclerView !is IClickableBindingRecyclerView) {
                    throw Exception("If clicking is enabled, you must implement IClickableBindingRecyclerView")
                }
            }
            adapter.rowClickable = enableRowClick == true
            adapter.rowChildrenClickable = enableRowChildrenClick == true
            adapter.nestedRecyclerView = isNestedRecyclerView == true
            adapter.nestedRecyclerViewParentObject = nestedRecyclerViewParentObject
            setRecyclerAdapterInfo(view, iBindingRecyclerView, listObservableSource, layoutId, bindingModelName)
        }
    }
}
