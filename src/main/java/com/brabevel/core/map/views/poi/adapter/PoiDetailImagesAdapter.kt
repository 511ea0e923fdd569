/*
 * Shows a POI's images as cards loaded from a fixed URL list, passing the tapped position to
 * onClick. Each holder computes its card width from the screen width, the poi_image_width
 * dimension and the single-image flag it was created with. It then loads the image with Glide
 * while a loader is shown. Width changes and the result swap are posted to the loader view, so
 * they run on the main thread after the current call returns.
 */
package com.brabevel.core.map.views.poi.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.brabevel.PoiImageBinding
import com.galnotro.forumevents.R

import com.bumptech.glide.load.DataSource

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.target.Target

class PoiDetailImagesAdapter(
    private val imageUrls: List<String>,
    val onClick: (position: Int) -> Unit
) : RecyclerView.Adapter<PoiDetailImagesAdapter.ImageViewHolder>() {

    /**
     * Copied into each holder when it is created; holders that already exist keep the value they
     * were built with.
     */
    private var singleImageView: Boolean = false

    fun setSingleImageView(singleImageView: Boolean) {
        this.singleImageView = singleImageView
        // Rebinds every item, but only holders created from now on use the new flag.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(imageUrls[position])
        // The lambda captures the position at bind time, so a tap reports the index this holder
        // was last bound to.
        holder.itemView.setOnClickListener { onClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PoiImageBinding.inflate(inflater, parent)

        return ImageViewHolder(binding, singleImageView)
    }

    override fun getItemCount() = imageUrls.size

    class ImageViewHolder(binding: PoiImageBinding, private val singleImageView: Boolean) :
        RecyclerView.ViewHolder(binding.root) {

        private val imageContainer = binding.cardView
        val imageView = binding.poiImageView
        val loaderView = binding.poiImageLoader
        private val displayMetrics = imageView.context.resources.displayMetrics
        private val screenWidth = displayMetrics.widthPixels
        private val imageWidth = imageView.context.resources.getDimension(R.dimen.poi_image_width).toInt()
        /**
         * Caps the card at this share of the screen width; in single-image mode the cap is the
         * whole screen width.
         */
        private val imageScale = if (singleImageView) 1.0f else 0.85f

        fun bind(imageUrl: String) {

            // 36 dp converted to pixels with rounding; at density 3.0 this is 108.5, truncated to
            // 108 below.
            val endMargin = (18 * 2 * displayMetrics.density + 0.5f)
            // Example at screenWidth 1080 and density 3.0: with several images the cap is 918, so
            // a poi_image_width of 1000 px gives 918 and one of 800 px keeps 800. In single mode
            // the cap is 1080, so any image width up to 1080 gives 1080 − 108 = 972.
            val containerWidth = if (imageWidth > screenWidth * imageScale) (screenWidth * imageScale).toInt()
            else if (singleImageView) screenWidth - endMargin.toInt() else imageView.context.resources.getDimension(R.dimen.poi_image_width).toInt()

            loaderView.post {
                applyContainerWidth(containerWidth)
            }

            // Glide decodes and crops to the poi_image_width × poi_image_height pixel size,
            // whatever card width was computed above.
            Glide.with(imageContainer.context)
                .load(imageUrl)
                .centerCrop()
                .apply(RequestOptions().override(
                    imageContainer.context.resources.getDimensionPixelSize(R.dimen.poi_image_width),
                    imageContainer.context.resources.getDimensionPixelSize(R.dimen.poi_image_height)
                ))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The listener sets the drawable itself, and returning false also lets
                        // Glide put it into imageView.
                        loaderView.post { displayLoadedImage(resource) }
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        loaderView.post { displayFailedImage() }
                        return false
                    }
                })
                .into(imageView)

        }

        /**
         * Only the width field of the existing layout params is changed. The loader is shown here,
         * before the load result arrives.
         */
        private fun applyContainerWidth(width: Int) {
            loaderView.visibility = View.VISIBLE
            imageContainer.layoutParams.width = width
        }

        private fun displayLoadedImage(drawable: Drawable) {
            loaderView.visibility = View.GONE
            imageView.setImageDrawable(drawable)
        }

        private fun displayFailedImage() {
            loaderView.visibility = View.GONE
            imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(imageView.context, R.drawable.poi_failed_image))
        }
    }

}
