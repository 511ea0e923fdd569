/*
 * Matches URL strings by equality in both checks, so a changed URL diffs as a removal plus an
 * insertion, never a content change.
 */
package com.brabevel.core.map.views.poi.adapter

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}
