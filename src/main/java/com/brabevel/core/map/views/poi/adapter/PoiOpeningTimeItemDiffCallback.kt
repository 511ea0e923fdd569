/*
 * Matches opening-time rows by object identity and compares their contents with equals, so an
 * equal but distinct object counts as a different item.
 */
package com.brabevel.core.map.views.poi.adapter

import androidx.recyclerview.widget.DiffUtil

class PoiOpeningTimeItemDiffCallback : DiffUtil.ItemCallback<PoiOpeningTimesItem>() {

    override fun areItemsTheSame(oldItem: PoiOpeningTimesItem, newItem: PoiOpeningTimesItem): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: PoiOpeningTimesItem, newItem: PoiOpeningTimesItem): Boolean {
        return oldItem == newItem
    }
}
