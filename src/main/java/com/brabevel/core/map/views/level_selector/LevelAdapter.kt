/*
 * Shows a list of level view models in a RecyclerView. Each row binds one model to its level view,
 * and tapping the row reports that model to the listener passed in. The adapter keeps its own copy
 * of the levels, which setItems replaces and getItems filters.
 */
package com.brabevel.core.map.views.level_selector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brabevel.RowLevelSelectorBinding
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel

/**
 * The levels of the level selector's list; tapping a row tells the [LevelClickListener].
 */
class LevelAdapter(
    levels: List<LevelViewModel>,
    private val levelClickListener: LevelClickListener,
) : RecyclerView.Adapter<LevelAdapter.LevelViewHolder>() {

    /**
     * Told which level row the user tapped.
     */
    interface LevelClickListener {
        fun onLevelClicked(levelViewModel: LevelViewModel)
    }

    class LevelViewHolder(val binding: RowLevelSelectorBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Copied from the constructor's list, so later changes to that list do not reach the adapter.
     */
    private val items: MutableList<LevelViewModel> = levels.toMutableList()

    /**
     * Returns a new list of the matching levels, so callers never get the adapter's own list.
     */
    fun getItems(predicate: (LevelViewModel) -> Boolean): List<LevelViewModel> = items.filter(predicate)

    fun setItems(levels: List<LevelViewModel>) {
        items.clear()
        items.addAll(levels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder =
        LevelViewHolder(RowLevelSelectorBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val model = items[position]
        holder.binding.levelView.setModel(model)
        // The listener captures the model bound at this moment, so a tap reports the level this
        // row showed when it was bound.
        holder.binding.root.setOnClickListener { levelClickListener.onLevelClicked(model) }
    }

    override fun getItemCount(): Int = items.size
}
