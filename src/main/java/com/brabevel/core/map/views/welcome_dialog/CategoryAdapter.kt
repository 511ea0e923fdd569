/*
 * Binds categories into horizontal tiles for the welcome dialog and diffs lists with
 * PoiCategoryListDiffCallback. The icon frame style and whether the icon is tinted come from the
 * global user interface configuration. Both are read once when the adapter is built and applied to
 * every view holder it creates.
 */
package com.brabevel.core.map.views.welcome_dialog

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.brabevel.CategoryHorizontalItemBinding
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.helpers.extensions.setRoundedBackground
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.poi.models.PoiCategory

internal class CategoryAdapter : ListAdapter<PoiCategory, PoiCategoryViewHolder>(
    PoiCategoryListDiffCallback()
) {
    override fun onBindViewHolder(holder: PoiCategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Both fall back to defaults (frame 1, tinting on) when no configuration can be reached.
     */
    private val symbolFrame = findUserInterfaceConfiguration()?.categorySymbolFrame ?: 1
    private val themeEnabled = findUserInterfaceConfiguration()?.isCategorySymbolThemeEnabled ?: true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiCategoryViewHolder {
        val binding = CategoryHorizontalItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )

        // Example: frame 2 gives radius 16 with stroke 1, and frame 3 gives square corners with
        // stroke 1. Frame 0 or any unknown value gives neither rounding nor stroke.
        val (radius, differenceMultiplier) = when(symbolFrame) {
            0 -> 0f to 0f
            1 -> 24f to 1f
            2 -> 16f to 1f
            3 -> 0f to 1f
            else -> 0f to 0f
        }

        // Only frame 0 drops the image padding; unknown frame values keep it.
        if(symbolFrame == 0) {
            binding.categoryImage.setPadding(0,0,0,0)
        }

        binding.categoryImage.setRoundedBackground(
            PTRMapWidgetFragment.theme.backgroundColor.v1000,
            PTRMapWidgetFragment.theme.backgroundColor.v900,
            radius = radius,
            strokeWidth = differenceMultiplier
        )
        if(themeEnabled) {
            binding.categoryImage.imageTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.backgroundColor.v500)
        }

        return PoiCategoryViewHolder(binding)
    }

    companion object {
        private fun findUserInterfaceConfiguration() = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration
    }
}
