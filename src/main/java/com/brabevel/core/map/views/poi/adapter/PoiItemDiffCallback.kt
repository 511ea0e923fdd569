/*
 * Matches carousel detail-button items by object identity and compares their contents with equals,
 * so an equal but distinct object counts as a different item.
 */
package com.brabevel.core.map.views.poi.adapter

import androidx.recyclerview.widget.DiffUtil
import com.brabevel.core.map.models.PoiDetailButton

class PoiItemDiffCallback : DiffUtil.ItemCallback<PoiDetailButton>() {
    override fun areItemsTheSame(oldItem: PoiDetailButton, newItem: PoiDetailButton): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: PoiDetailButton, newItem: PoiDetailButton): Boolean {
        return oldItem == newItem
    }
}
