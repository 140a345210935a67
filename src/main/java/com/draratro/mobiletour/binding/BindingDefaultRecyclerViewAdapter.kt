/*
 * Connects RecyclerViews to a BindingDefaultRecyclerViewAdapter. setupRecyclerView picks the
 * layout manager and spacing decoration, and setRecyclerAdapterInfo passes the list, the layout id
 * and a BR variable id to the adapter already set on the view. getBRIdForModelName turns a
 * variable name into its generated BR id by reflection.
 */
package com.draratro.mobiletour.binding

import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.links.grid.GridSpacingDecoration
import app.ui.spacing.BottomSpacingDecoration

import com.draratro.mobiletour.BR

import java.lang.reflect.Field

const val CLICKABLE_TAG = "clickable"

/**
 * Does nothing when list is null. The view's adapter must already be a
 * BindingDefaultRecyclerViewAdapter or the cast throws, and a null model name gives a variable id
 * of -1.
 */
fun setRecyclerAdapterInfo(
        view: RecyclerView,
        iBindingRecyclerView: BindingDefaultRecyclerViewAdapter.IBindingRecyclerView?,
        list: ObservableArrayList<*>?,
        layoutId: Int = -1,
        bindingModelName: String? = null
) {
    list?.let {
        val adapter = view.adapter as BindingDefaultRecyclerViewAdapter<*>
        adapter.setIBindingRecyclerView(iBindingRecyclerView, layoutId, getBRIdForModelName(bindingModelName, view, layoutId) ?: -1)
        adapter.setList(list)
    }
}


/**
 * isGrid takes precedence over isHorizontal, so grid callers must pass a numColumns of at least 1,
 * which GridLayoutManager requires.
 */
fun setupRecyclerView(view: RecyclerView,
                      isHorizontal: Boolean,
                      isGrid: Boolean = false,
                      numColumns: Int = 0,
                      spacing: Int = 0
) {
    with(view) {
        layoutManager =
                when {
                    isGrid -> GridLayoutManager(context, numColumns)
                    isHorizontal -> LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                    else -> LinearLayoutManager(context)
                }
    }

    // Invalidating does not remove existing decorations, so each call adds one more spacing
    // decoration on top of those present.
    view.invalidateItemDecorations()

    if (!isGrid) {
        view.addItemDecoration(BottomSpacingDecoration(spacing))
    } else view.addItemDecoration(GridSpacingDecoration(numColumns, spacing, false, true))

}

/**
 * Returns null for a null name. Otherwise it reads the static int of the BR field with exactly
 * that name, and getInt ignores its argument for static fields. If no field matches, indexing the
 * empty list throws, and the error is rethrown naming the layout resource.
 */
fun getBRIdForModelName(bindingModelName: String?, view: View, layoutId: Int): Int? {
    var idVal: Int? = null

    bindingModelName?.let {

        try {
            val brFields = BR::class.java.declaredFields

            val matchingFields = ArrayList<Field>()
            for (field in brFields) {
                if (field.name == bindingModelName) {
                    matchingFields.add(field)
                }
            }

            idVal = matchingFields[0]!!.getInt(0)
        } catch (e: Exception) {
            throw Exception("Binding Model " + bindingModelName + " not found in BR file, confirm your layout file has a variable that matches this name at the top of the " + view.context.resources.getResourceEntryName(layoutId))
        }

    }

    return idVal
}
