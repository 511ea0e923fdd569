/*
 * Supplies a RecyclerView with one tappable tile per PoiCategory. The frame shape and the icon
 * tint are read once from the global user-interface configuration when the adapter is built. They
 * are applied when each holder is created. Binding then only sets the title, loads the icon with
 * Glide and wires the tap to the listener.
 */
package com.brabevel.core.map.views.search.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brabevel.CategoryItemBinding
import com.galnotro.forumevents.R
import com.brabevel.core.configuration.UserInterfaceConfiguration
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.helpers.extensions.setRoundedBackground
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.poi.models.PoiCategory

/**
 * categoriesList is only read by position and is never modified here. listener receives the
 * category of the tapped tile.
 */
class CategoriesListAdapter(
   private val categoriesList: List<PoiCategory>,
   val listener: (PoiCategory) -> Unit
) : RecyclerView.Adapter<CategoriesListAdapter.CategoriesListViewHolder>() {
   private val symbolFrame: Int
   private val symbolThemeEnabled: Boolean

   /**
    * When no configuration is available, both settings fall back to defaults: frame style 1
    * (radius 24 with a border) and icon theming on.
    */
   init {
      var configuration: UserInterfaceConfiguration? = getGlobalUserInterfaceConfiguration()
      symbolFrame = configuration?.categorySymbolFrame ?: 1
      configuration = getGlobalUserInterfaceConfiguration()
      symbolThemeEnabled = configuration?.isCategorySymbolThemeEnabled ?: true
   }

   override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): CategoriesListViewHolder {
      val itemCategoryBinding = CategoryItemBinding.inflate(LayoutInflater.from(viewGroup.context))
      // Styling happens here rather than in onBindViewHolder because it depends only on
      // adapter-wide settings, so a recycled holder keeps it for every category it shows.
      if (symbolThemeEnabled) {
         itemCategoryBinding.categoryImage.imageTintList =
            ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v500)
      }

      // Corner radius and border width of the category symbol frame
      val (cornerRadius, borderWidth) = when (symbolFrame) {
         // Frame code 1 is the most rounded, 2 less so and 3 square with a border. Code 0 and any
         // unknown code get neither corners nor a border.
         1 -> Pair(24.0f, 1.0f)
         2 -> Pair(16.0f, 1.0f)
         3 -> Pair(0.0f, 1.0f)
         else -> Pair(0.0f, 0.0f)
      }

      // Only code 0 also removes the padding, so the icon fills the tile. An unknown code has no
      // frame but keeps its padding.
      if (symbolFrame == 0) {
         itemCategoryBinding.categoryImage.setPadding(0, 0, 0, 0)
      }

      itemCategoryBinding.categoryImage.setRoundedBackground(
         PTRMapWidgetFragment.theme.backgroundColor.v1000,
         PTRMapWidgetFragment.theme.backgroundColor.v900,
         cornerRadius,
         borderWidth
      )
      itemCategoryBinding.categoryLabel.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v800)
      return CategoriesListViewHolder(itemCategoryBinding)
   }

   override fun onBindViewHolder(categoriesListViewHolder: CategoriesListViewHolder, position: Int) {
      val category = categoriesList[position]
      val binding = categoriesListViewHolder.itemCategoryBinding
      binding.categoryLabel.text = category.title
      // The icon is requested as a square of the category image dimension. The fallback drawable
      // shows while the image loads and also if the load fails.
      Glide.with(binding.root.context)
         .load(category.iconUrl)
         .apply(
            com.bumptech.glide.request.RequestOptions().override(
               binding.root.resources.getDimensionPixelSize(R.dimen.cateory_image_dimen),
               binding.root.resources.getDimensionPixelSize(R.dimen.cateory_image_dimen)
            )
         )
         .placeholder(R.drawable.category_fallback)
         .error(R.drawable.category_fallback)
         .into(binding.categoryImage)
      // The listener is replaced on every bind, so a recycled holder reports the category it
      // currently shows.
      binding.root.setOnClickListener { listener(category) }
   }

   override fun getItemCount(): Int {
      return categoriesList.size
   }

   class CategoriesListViewHolder(val itemCategoryBinding: CategoryItemBinding) :
      RecyclerView.ViewHolder(itemCategoryBinding.root)

   companion object {
      /**
       * Returns null when any link of the chain is null, which makes the init block use its
       * defaults.
       */
      private fun getGlobalUserInterfaceConfiguration(): UserInterfaceConfiguration? {
         return Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration
      }
   }
}
