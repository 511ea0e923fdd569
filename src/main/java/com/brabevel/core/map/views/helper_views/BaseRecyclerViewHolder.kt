package com.brabevel.core.map.views.helper_views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that shows one item of type [T].
 */
abstract class BaseRecyclerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bindItem(item: T) {}

    /**
     * Taps on the row report the row's current adapter position; taps while it has none are
     * ignored.
     */
    fun setItemClickListener(listener: (Int) -> Unit) {
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener(position)
        }
    }

    /**
     * Long presses report the row's current adapter position and are always consumed.
     */
    fun setItemLongClickListener(listener: (Int) -> Unit) {
        itemView.setOnLongClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener(position)
            true
        }
    }
}

/**
 * The cast is unchecked because type arguments are erased, so it never fails here.
 */
fun BaseRecyclerViewHolder<*>.any(): BaseRecyclerViewHolder<Any> {
    return this as BaseRecyclerViewHolder<Any>
}
