/*
 * Shows a swipeable list of images loaded from URL strings, each sized to the full screen width
 * and zoomable. onCreateViewHolder inflates a shared loading/error layout and tints it with the
 * widget theme. onBindViewHolder resets that layout to a loading state and starts a Glide load.
 * The load's listener calls updateErrorMessageVisibility, which either hides the message area or
 * turns it into a connection error. The optional onClick callback receives the bound position.
 */
package com.brabevel.core.map.views.poi

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.brabevel.ErrorViewBinding
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.PTRMapWidgetFragment

import com.bumptech.glide.load.DataSource

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target

class GalleryViewAdapter(
    val context: Context,
    var imagesList: ArrayList<String>,
    val onClick: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<GalleryViewAdapter.GalleryViewHolder>() {

    /**
     * Screen width in pixels, read once at construction from the display metrics of context; every
     * image is given exactly this width.
     */
    val width: Int

    init {
        val metrics = context.resources.displayMetrics
        width = metrics.widthPixels
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        // Holders keep only the root view, so the binding is rebuilt from it on every bind.
        val viewHolder = ErrorViewBinding.bind(holder.itemView)

        // The item is inflated without a parent, so it has no layout params until they are set
        // here.
        viewHolder.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        viewHolder.image.setDoubleTapToZoom(true)
        viewHolder.image.setZoomable(true)

        val params = FrameLayout.LayoutParams(
            width,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        viewHolder.image.layoutParams = params

        onClick?.let { clickListener -> viewHolder.image.setClickListener { clickListener(position) } }

        // Every part of the message area is reset because holders are recycled. A holder that last
        // showed an error or a loaded image must start again in the loading state, with its old
        // drawable cleared.
        viewHolder.messageViewParent.visibility = View.VISIBLE
        viewHolder.ptrLoader.visibility = View.VISIBLE
        viewHolder.ptrLoader.startInfiniteLoading()
        viewHolder.image.setImageDrawable(null)
        viewHolder.messageDescription.text = context.resources.getString(R.string.loading)
        viewHolder.errorImage.visibility = View.GONE
        viewHolder.messageTitle.visibility = View.GONE

        Glide.with(viewHolder.root.context)
            .load(imagesList[position])
            .listener(object : RequestListener<Drawable> {

                // Returning false in both callbacks lets Glide still deliver the result to the
                // image view itself; the callbacks only switch the overlay.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    updateErrorMessageVisibility(viewHolder, false)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    updateErrorMessageVisibility(viewHolder, true)
                    return false
                }
            })
            .into(viewHolder.image)
    }

    /**
     * Theme colors are read when the holder is created, so a theme change only reaches holders
     * created afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = ErrorViewBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.gallery_image_view, null, false)
        )
        val currentTheme = PTRMapWidgetFragment.theme

        view.errorImage.imageTintList = ColorStateList.valueOf(currentTheme.foregroundColor.v500)
        view.messageTitle.setTextColor(currentTheme.foregroundColor.v500)
        view.messageDescription.setTextColor(currentTheme.foregroundColor.v500)

        return GalleryViewHolder(view.root)
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    /**
     * Both outcomes first stop the loader and fill in the error texts; only the final visibility
     * of messageViewParent differs. On success the error content is set but stays hidden along
     * with its parent.
     */
    fun updateErrorMessageVisibility(viewHolder: ErrorViewBinding, displayErrorMessage: Boolean) {
        viewHolder.ptrLoader.visibility = View.GONE
        viewHolder.errorImage.visibility = View.VISIBLE
        viewHolder.messageTitle.visibility = View.VISIBLE
        viewHolder.messageTitle.text = context.resources.getString(R.string.something_went_wrong_str)
        viewHolder.messageDescription.text =
            context.resources.getString(R.string.please_check_your_connection_and_try_again)
        viewHolder.messageViewParent.visibility = if (displayErrorMessage) View.VISIBLE else View.GONE
    }

    class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
