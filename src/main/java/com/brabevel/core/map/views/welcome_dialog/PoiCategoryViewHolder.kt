/*
 * Holds one category tile and fills it with the category title, the themed text color and an icon
 * that Glide loads from the icon URL.
 */
package com.brabevel.core.map.views.welcome_dialog

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brabevel.CategoryHorizontalItemBinding
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.poi.models.PoiCategory

internal class PoiCategoryViewHolder(
    private val binding: CategoryHorizontalItemBinding
) : RecyclerView.ViewHolder(binding.rootView) {
    fun bind(category: PoiCategory?) {
        binding.categoryLabel.text = category?.title

        binding.categoryLabel.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v1000)

        // The category_fallback drawable shows while the icon loads and when the load fails.
        Glide.with(binding.rootView.context)
            .load(category?.iconUrl)
            .placeholder(R.drawable.category_fallback)
            .error(R.drawable.category_fallback)
            .into(binding.categoryImage)
    }
}
