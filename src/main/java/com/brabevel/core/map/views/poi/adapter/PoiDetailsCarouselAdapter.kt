/*
 * Builds the point-of-interest carousel cards, one per PoiDetailsModel in a fixed list.
 * onCreateViewHolder inflates a card binding and records the parent context, which later drives
 * logo loading and the tag layout manager. bind themes the card and switches it between the
 * selected and unselected states, then posts a runnable that fills in the index, text, logo and
 * tags. Button clicks are forwarded to the optional listener only while a card is selected. Logos
 * load asynchronously through Glide, and the callbacks post their visibility changes back onto the
 * card.
 */
package com.brabevel.core.map.views.poi.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.mapbox.android.gestures.Utils
import com.brabevel.PoiCarouselItemBinding
import com.galnotro.forumevents.R
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.extensions.getDrawableWithTintColor
import com.google.android.flexbox.FlexboxLayoutManager
import java.text.NumberFormat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * The list is fixed at construction and has no diffing, so a changed item or selection needs a new
 * adapter or an explicit notify call from the caller.
 */
class PoiDetailsCarouselAdapter(private val items: List<PoiDetailsModel>) : RecyclerView.Adapter<PoiDetailsCarouselAdapter.PoiDetailsViewHolder>() {
    /**
     * These are callbacks for the host; onPoiCardClicked is declared here but is not called
     * anywhere in this adapter.
     */
    interface PoiDetailsCarouselItemsListener {
        fun onPoiDetailsClicked(model: PoiDetailsModel)
        fun onTakeMeThereClicked(model: PoiDetailsModel)
        fun onPoiCardClicked(model: PoiDetailsModel, index: Int)
    }

    internal val listenerNotifierThread: ExecutorService = Executors.newCachedThreadPool()

    /**
     * When this is null, button clicks do nothing.
     */
    var listener: PoiDetailsCarouselItemsListener? = null
    /**
     * Set from the parent on every holder creation, so it is non-null before the first bind; it is
     * used for Glide requests and the tag FlexboxLayoutManager.
     */
    var context: Context? = null

    override fun onBindViewHolder(holder: PoiDetailsViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiDetailsViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = PoiCarouselItemBinding.inflate(layoutInflater, parent)

        return PoiDetailsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This is an inner class so bind can reach the adapter's listener and context through
     * this@PoiDetailsCarouselAdapter.
     */
    inner class PoiDetailsViewHolder(val binding: PoiCarouselItemBinding) : RecyclerView.ViewHolder(binding.rootCard) {

        init {
            binding.takeMeThereButton.setBackgroundTintList(
                ColorStateList.valueOf(PTRMapWidgetFragment.theme.themeColor.baseColor)
            )
        }

        private fun handleDetailsClick(adapter: PoiDetailsCarouselAdapter, poiDetailsModel: PoiDetailsModel, view: View) {
            adapter.listener?.onPoiDetailsClicked(poiDetailsModel)
        }

        private fun handleTakeMeThereClick(adapter: PoiDetailsCarouselAdapter, poiDetailsModel: PoiDetailsModel, view: View) {
            adapter.listener?.onTakeMeThereClicked(poiDetailsModel)
        }

        /**
         * Values are read from the model up front, so the posted runnable below uses this model's
         * data even if the holder is rebound before it runs.
         */
        fun bind(poiDetailsModel: PoiDetailsModel, position: Int) {
            val tagsAdapter = PoiDetailTagsAdapter()

            val poi = poiDetailsModel.poi

            val poiImage = poi.logo
            val poiTags = poi.tags
            val poiTitle = poi.name
            val poiDescription = poi.description
            val levelBuilding = poi.location.building
            val levelSite = levelBuilding?.site
            val levelSiteBuildings = levelSite?.buildings
            // The building title is kept only when the site has more than one building; with a
            // single-building site the level text shows just the level title.
            var levelBuildingTitle = ""
            levelBuilding?.let {
                levelSite?.let {
                    levelSiteBuildings?.let {
                        if (it.size > 1) {
                            levelBuildingTitle = levelBuilding.title
                        }
                    }
                }
            }
            val levelTitle = poi.level?.title

            // Naming the outer adapter lets the click lambdas and the Glide callback capture it
            // directly.
            this@PoiDetailsCarouselAdapter.let { adapter ->
                //set theme colors
                val theme = PTRMapWidgetFragment.theme
                binding.itemCard.setStrokeColor(theme.themeColor.baseColor)
                binding.itemCard.setCardBackgroundColor(theme.backgroundColor.v1000)
                binding.itemImage.setBackgroundColor(theme.backgroundColor.v1000)
                binding.detailButton.setStrokeColor(theme.themeColor.v200)
                binding.detailButton.setBackgroundTintList(ColorStateList.valueOf(theme.backgroundColor.v1000))
                binding.detailText.setTextColor(theme.themeColor.baseColor)
                binding.takeMeThereButton.setBackgroundTintList(ColorStateList.valueOf(theme.themeColor.baseColor))
                binding.takeMeThereText.setTextColor(theme.foregroundColor.v100)



                // A selected card gets a tinted index badge, a 1dp stroke and live buttons; an
                // unselected card clears both click listeners, so a recycled holder cannot fire
                // callbacks for a model it showed earlier.
                if (poiDetailsModel.isSelected) {
                    binding.indexView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v100)

                    binding.indexView.background = binding.rootCard.context?.getDrawableWithTintColor(R.drawable.index_drawable, PTRMapWidgetFragment.theme.themeColor.baseColor)
                    binding.itemCard.setStrokeWidth(Utils.dpToPx(1f).toInt())

                    //set click listeners
                    binding.detailButton.setOnClickListener { view ->
                        handleDetailsClick(adapter, poiDetailsModel, view)
                    }
                    binding.takeMeThereButton.setOnClickListener { view ->
                        handleTakeMeThereClick(adapter, poiDetailsModel, view)
                    }
                } else {
                    binding.indexView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v600)

                    binding.indexView.background = ContextCompat.getDrawable(binding.rootCard.context, R.drawable.index_border_drawable)
                    binding.itemCard.setStrokeWidth(0)

                    binding.detailButton.setOnClickListener(null)
                    binding.takeMeThereButton.setOnClickListener(null)
                }

                // The remaining view updates are deferred to the card's message queue, using the
                // values captured above.
                binding.rootCard.post {
                    //show the loader while the route is being calculated
                    if (poiDetailsModel.isCalculatingRoute) {
                        binding.itemLoader.visibility = View.VISIBLE
                    } else {
                        binding.itemLoader.visibility = View.GONE
                    }

                    //set the item index, formatted for the current locale when available
                    val index = position + 1
                    // The shown index is one-based and formatted for the first configured locale,
                    // so position 0 shows "1". If no locale is available, it falls back to plain
                    // toString.
                    binding.indexView.text =
                        binding.rootCard.context?.resources?.configuration?.locales?.get(0)?.let {
                            NumberFormat.getNumberInstance(it).format(index)
                        } ?: index.toString()

                    //set the item title
                    binding.itemTitle.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v900)
                    binding.itemTitle.text = poiTitle

                    //set the item description
                    binding.itemDescription.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v800)
                    binding.itemDescription.text = poiDescription

                    //set the level and building text
                    binding.levelText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v300)
                    // For example, level "2" in building "North" of a three-building site shows "2
                    // / North", and a one-building site shows "2".
                    if (levelBuildingTitle.isEmpty()) {
                        binding.levelText.text = levelTitle
                    } else {
                        binding.levelText.text = levelTitle + " / " + levelBuildingTitle
                    }

                    //set the item logo/image
                    if (poiImage.isNullOrEmpty()) {
                        //if there is no logo, hide the image area
                        binding.imageCard.visibility = View.GONE
                        // With no logo, the whole image card collapses, including its loader.
                        binding.itemImage.visibility = View.GONE
                        binding.imageLoader.visibility = View.GONE
                    } else {
                        //if there is a logo, show the loader while it loads

                        binding.imageCard.visibility = View.VISIBLE
                        // The image stays hidden and the loader stays visible until one of the
                        // Glide callbacks below swaps them.
                        binding.itemImage.visibility = View.GONE
                        binding.imageLoader.visibility = View.VISIBLE
                        adapter.context?.let {
                            // The request is sized to the carousel image dimensions and
                            // centre-cropped, then delivered into itemImage.
                            com.bumptech.glide.Glide.with(it)
                                .load(poiImage)
                                .centerCrop()
                                .apply(
                                    RequestOptions().override(
                                    it.resources.getDimensionPixelSize(R.dimen.poi_carousel_image_width),
                                    it.resources.getDimensionPixelSize(R.dimen.poi_carousel_image_height))).listener(object : RequestListener<Drawable> {
                                    // Logs the failure and posts a swap to the failed-image
                                    // drawable; returning false lets Glide continue its normal
                                    // failure handling on the target.
                                    override fun onLoadFailed(
                                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                                    ): Boolean {
                                        Plog.e("Could not load logo for poi: " + poi.name)
                                        Plog.e("Due to: $e")
                                        binding.rootCard.post {
                                            showFailedLogo(binding)
                                        }
                                        return false
                                    }

                                    // Returning false lets Glide place the drawable into
                                    // itemImage, and the posted call only swaps the loader for the
                                    // image.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        binding.rootCard.post {
                                            showLoadedLogo(binding)
                                        }
                                        return false
                                    }

                                    private fun showLoadedLogo(targetBinding : PoiCarouselItemBinding) {
                                        targetBinding.imageLoader.visibility = View.GONE
                                        targetBinding.itemImage.visibility = View.VISIBLE
                                    }

                                    private fun showFailedLogo(targetBinding: PoiCarouselItemBinding) {
                                        targetBinding.imageLoader.visibility = View.GONE
                                        targetBinding.itemImage.setImageResource(R.drawable.poi_failed_image)
                                        targetBinding.itemImage.visibility = View.VISIBLE
                                    }
                                })
                                .into(binding.itemImage)
                        }
                    }

                    //the duration text is not shown
                    binding.durationText.visibility = View.GONE

                    //add item tags, laid out in wrapping rows
                    binding.tagRecyclerView.layoutManager =
                        FlexboxLayoutManager(adapter.context, 0, 1).apply {
                            maxLine = 2
                        }
                    // A new tags adapter is created on every bind, so its list is submitted
                    // against an empty list each time.
                    binding.tagRecyclerView.adapter = tagsAdapter
                    tagsAdapter.submitList(poiTags)
                }
            }
        }

    }
}
