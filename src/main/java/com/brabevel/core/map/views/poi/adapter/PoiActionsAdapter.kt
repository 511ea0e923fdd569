/*
 * Lists POI action buttons as themed cards, each with a name and an optional icon fetched by URL.
 * ListAdapter keeps the submitted list and diffs it with PoiItemDiffCallback. onCreateViewHolder
 * applies the current theme colors, and bind wires a click, sets the text and drives the loader
 * and icon states from Glide's callbacks. UI changes from bind and from the Glide listener are
 * posted to the card root, so they run later on the main thread. A tap travels through a chain of
 * private methods into the executor and ends at listener.onButtonSelected.
 */
package com.brabevel.core.map.views.poi.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.brabevel.PoiActionItemBinding
import com.galnotro.forumevents.R
import com.brabevel.core.map.models.PoiDetailButton
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog

import com.bumptech.glide.load.DataSource

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.target.Target

class PoiActionsAdapter :
    ListAdapter<PoiDetailButton, PoiActionsAdapter.RichPoiActionsViewHolder>(PoiItemDiffCallback()) {

    /**
     * A cached pool creates a thread when none is idle and reuses idle ones, so rapid taps can run
     * their listener calls in parallel and in no fixed order.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Read when the executor task runs, not when the tap happens; if it is null at that moment,
     * the selection is dropped.
     */
    var listener: PoiActionsAdapterListener? = null

    override fun onBindViewHolder(holder: RichPoiActionsViewHolder, position: Int) {
        val actionItem = getItem(position)
        holder.bind(actionItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RichPoiActionsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PoiActionItemBinding.inflate(inflater, parent)

        val holder = RichPoiActionsViewHolder(binding)
        val currentTheme = PTRMapWidgetFragment.theme
        // Colors come from PTRMapWidgetFragment.theme at creation time only; rebinding does not
        // reapply them.
        holder.binding.cardView.setCardBackgroundColor(currentTheme.backgroundColor.v900)
        holder.binding.cardView.setStrokeColor(currentTheme.foregroundColor.v100)
        holder.binding.text.setTextColor(currentTheme.foregroundColor.v600)

        return holder
    }

    inner class RichPoiActionsViewHolder(val binding: PoiActionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(button: PoiDetailButton) {
            // The click listener is replaced on every bind, so a recycled card always reports the
            // button it currently shows.
            binding.root.setOnClickListener { v -> onButtonClicked(button, v) }

            binding.root.post { applyButtonText(button) }

            // With no icon URL, any earlier or pending Glide request on this recycled icon view is
            // cancelled so a previous button's icon cannot appear; then both loader and icon are
            // hidden.
            if (button.iconUrl.isEmpty()) {
                Glide.with(binding.root.context).clear(binding.icon)
                binding.root.post { concealLoadingAndIcon() }
            } else {
                binding.root.post { displayLoadingIndicator() }

                // The override sizes are pixel dimensions from resources, so Glide decodes and
                // center-crops to that size rather than to the view's measured size.
                Glide.with(binding.root.context)
                    .load(button.iconUrl)
                    .centerCrop()
                    .apply(RequestOptions().override(
                        binding.root.resources.getDimensionPixelSize(R.dimen.poi_logo_image_width),
                        binding.root.resources.getDimensionPixelSize(R.dimen.poi_logo_image_height)
                    ))
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.root.post { displayImageView() }
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // e may be null, in which case the string template logs the text
                            // "null" as the cause.
                            Plog.e("Poi Button icon could not be loaded for button: ${button.name}")
                            Plog.e("Due to: ${e?.message}")
                            binding.root.post { displayFailedIcon() }
                            return false
                        }
                    })
                    .into(binding.icon)
            }
        }

        /**
         * The view argument is not used; only the button is forwarded.
         */
        private fun onButtonClicked(button: PoiDetailButton, view: View) {
            postButtonSelection(button)
        }

        // The listener is notified on a background thread of the adapter's executor.
        private fun postButtonSelection(button: PoiDetailButton) {
            executor.submit {
                dispatchButtonSelected(button)
            }
        }

        private fun dispatchButtonSelected(button: PoiDetailButton) {
            notifyButtonSelected(button)
        }

        private fun notifyButtonSelected(button: PoiDetailButton) {
            listener?.onButtonSelected(button)
        }

        private fun applyButtonText(button: PoiDetailButton) {
            binding.text.text = button.name
        }

        private fun displayImageView() {
            binding.loader.visibility = View.GONE
            binding.icon.visibility = View.VISIBLE
        }

        /**
         * On failure the icon slot stays visible and is filled with a fallback drawable instead of
         * being hidden.
         */
        private fun displayFailedIcon() {
            binding.loader.visibility = View.GONE
            binding.icon.setImageResource(R.drawable.poi_action_failed_image)
            binding.icon.visibility = View.VISIBLE
        }

        private fun displayLoadingIndicator() {
            binding.loader.visibility = View.VISIBLE
        }

        private fun concealLoadingAndIcon() {
            binding.loader.visibility = View.GONE
            binding.icon.visibility = View.GONE
        }
    }

    interface PoiActionsAdapterListener {
        fun onButtonSelected(button: PoiDetailButton)
    }
}
