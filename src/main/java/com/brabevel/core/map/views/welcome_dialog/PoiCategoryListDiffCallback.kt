/*
 * Tells DiffUtil that categories with equal titles are the same item, and that such an item needs
 * rebinding only when its icon URL differs.
 */
package com.brabevel.core.map.views.welcome_dialog

import androidx.recyclerview.widget.DiffUtil
import com.brabevel.core.poi.models.PoiCategory

internal class PoiCategoryListDiffCallback : DiffUtil.ItemCallback<PoiCategory>() {
    override fun areItemsTheSame(oldItem: PoiCategory, newItem: PoiCategory): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: PoiCategory, newItem: PoiCategory): Boolean {
        return oldItem.title == newItem.title && oldItem.iconUrl == newItem.iconUrl
    }
}
