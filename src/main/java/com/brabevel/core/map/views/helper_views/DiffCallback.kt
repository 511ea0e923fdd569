/*
 * Holds the previous and current lists for DiffUtil. Each update moves the current list into the
 * old slot and copies the new one in. Identity (===) decides whether two rows are the same item,
 * and equals() decides whether their contents changed.
 */
package com.brabevel.core.map.views.helper_views

import androidx.recyclerview.widget.DiffUtil

open class DiffCallback<T> : DiffUtil.Callback() {
    private var oldList = listOf<T>()
    private var newList = listOf<T>()

    fun newItem(itemPosition: Int) = newList.getOrNull(itemPosition)

    fun oldItem(itemPosition: Int) = oldList.getOrNull(itemPosition)

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItem(oldItemPosition) === newItem(newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItem(oldItemPosition) == newItem(newItemPosition)
    }

    fun update(newList: List<T>?): DiffCallback<T> {
        oldList = ArrayList(this.newList)
        // A null list becomes empty.
        this.newList = ArrayList(newList ?: emptyList())
        return this
    }

}
