/*
 * Keeps a private copy of a list for a RecyclerView, and routes row binding and click events
 * through it by position. Subclasses only create view holders. setItems updates rows through
 * DiffUtil and DiffCallback. The single-item methods change the list and then send the matching
 * notify call themselves.
 */
package com.brabevel.core.map.views.helper_views

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brabevel.core.util.internal.orElse

/**
 * Listeners given here or through the setters are captured when each holder is created, so a later
 * change only reaches holders created afterwards.
 */
abstract class BaseRecyclerViewAdapter<T : Any>(
    items: List<T>? = null,
    private var onItemClick: ((T) -> Unit)? = null,
    private var onItemLongClick: ((T) -> Unit)? = null,
    private val diffCallback: DiffCallback<T> = DiffCallback()
) : RecyclerView.Adapter<BaseRecyclerViewHolder<T>>() {

    /**
     * This list is owned by the adapter, and getItems() hands out copies of it.
     */
    private val items = ArrayList<T>()

    init {
        items?.let { this.items.addAll(it) }
    }

    /**
     * Matches with equals(), so the first equal item wins, and indexOf's -1 becomes null.
     */
    fun indexOf(item: T): Int? {
        return items.indexOf(item).let { if (it < 0) null else it }
    }

    /**
     * The diff compares the list from the previous setItems call, which diffCallback keeps, with
     * the new one. Edits made through addItem or removeItem in between are not part of that old
     * list. A null list empties the adapter.
     */
    open fun setItems(list: List<T>?) {
        diffCallback.update(list)
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
        items.clear()
        items.addAll(list ?: ArrayList())
    }

    fun isEmpty() = items.isNullOrEmpty()

    fun getItems(): ArrayList<T> {
        return ArrayList(this.items)
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored without notice. For example, position 3 with 3 items
        // returns without a change.
        if (position < 0 || items.size <= position) {
            return
        }
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun updateItem(item: T) {
        indexOf(item)?.let {
            updateItem(item, it)
        }.orElse {
            Log.w(TAG, "The item to be updated could not found in this adapter -> $item")
        }
    }

    fun getItems(predicate: (T) -> Boolean): List<T> {
        val list = mutableListOf<T>()
        getItems().forEach {
            if (predicate(it)) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Throws IndexOutOfBoundsException when the adapter is empty. firstOrNull returns null
     * instead.
     */
    fun first() = items[0]

    fun firstOrNull() = items.getOrNull(0)

    fun getItem(position: Int) = items.getOrNull(position)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder<T>, position: Int) {
        getItem(position)?.also {
            viewHolder.bindItem(it)
        }
    }

    fun setItemClickListener(onItemClick: (T) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setItemLongClickListener(onItemLongClick: (T) -> Unit) {
        this.onItemLongClick = onItemLongClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<T> {
        val holder = createNewViewHolder(parent, viewType)

        // The item is looked up when the tap happens, so the callback gets whatever item is at
        // that row now. A row that is out of range is ignored.
        onItemClick?.also { callback ->
            holder.setItemClickListener { position ->
                getItem(position)?.also {
                    callback(it)
                }
            }
        }

        onItemLongClick?.also { callback ->
            holder.setItemLongClickListener { position ->
                getItem(position)?.also {
                    callback(it)
                }
            }
        }

        return holder
    }

    abstract fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<T>

    fun removeItem(item: T) {
        indexOf(item)?.let {
            removeItem(it)
        }.orElse {
            Log.w(TAG, "The item to be removed could not found in this adapter -> $item")
        }
    }

    fun updateItem(item: T, position: Int) {
        if (position < 0 || items.size <= position) {
            return
        }
        items[position] = item
        notifyItemChanged(position)
    }

    /**
     * Unlike removeItem, this does not check the position. A position equal to the size appends,
     * and a larger one makes ArrayList throw.
     */
    fun addItem(item: T, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun addItems(items: List<T>) {
        val oldSize = itemCount
        this.items.addAll(items)
        // Notifies the range that starts at the old size. For example, 4 items plus 2 new ones
        // notifies positions 4 and 5.
        notifyItemRangeInserted(oldSize, items.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    companion object {
        const val TAG = "BaseRecyclerViewAdapter"
    }
}
