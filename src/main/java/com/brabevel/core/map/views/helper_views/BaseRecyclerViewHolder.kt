package com.brabevel.core.map.views.helper_views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that shows one item of type [T].
 */
abstract class BaseRecyclerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bindItem(item: T) {}
}

/**
 * The cast is unchecked because type arguments are erased, so it never fails here.
 */
fun BaseRecyclerViewHolder<*>.any(): BaseRecyclerViewHolder<Any> {
    return this as BaseRecyclerViewHolder<Any>
}
