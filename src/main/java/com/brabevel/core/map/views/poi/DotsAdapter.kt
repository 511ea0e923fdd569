/*
 * Draws a row of count dots. The dot at selectedPos uses the selected drawable and the others use
 * the unselected one, all tinted from the theme's foreground color. Changing the selection rebinds
 * every dot.
 */
package com.brabevel.core.map.views.poi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brabevel.DotsImageViewBinding
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.extensions.getDrawableWithTintColor
import androidx.core.graphics.ColorUtils

class DotsAdapter(val context: Context, val count: Int) : RecyclerView.Adapter<DotsAdapter.DotsViewHolder>() {

    class DotsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    var selectedPos = 0
    val width = context.resources.displayMetrics.widthPixels

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotsViewHolder {
        val view = DotsImageViewBinding.inflate(LayoutInflater.from(parent.context), null, false)
        return DotsViewHolder(
            view.root
        )
    }

    override fun onBindViewHolder(holder: DotsViewHolder, position: Int) {
        // Looks up the views from the recycled item view on each bind rather than keeping a
        // binding in the holder.
        val binding = DotsImageViewBinding.bind(holder.itemView)
        // The tint alpha is 128 of 255 (about half opacity) for the selected dot and 13 (about 5%)
        // for the others.
        if (position == selectedPos)
            binding.imageView.setImageDrawable(
                context.getDrawableWithTintColor(
                    R.drawable.selected_dot,
                    ColorUtils.setAlphaComponent(PTRMapWidgetFragment.theme.foregroundColor.v900, 128)
                )
            )
        else
            binding.imageView.setImageDrawable(
                context.getDrawableWithTintColor(
                    R.drawable.unselected_dot,
                    ColorUtils.setAlphaComponent(PTRMapWidgetFragment.theme.foregroundColor.v900, 13)
                )
            )
    }

    fun setSelectedPosition(pos: Int) {
        selectedPos = pos
        // Rebinds all items. A pos outside 0 until count matches no position, so every dot shows
        // as unselected.
        notifyDataSetChanged()
    }
}
