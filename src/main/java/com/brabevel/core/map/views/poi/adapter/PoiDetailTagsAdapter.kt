/*
 * Binds each tag string to a themed chip view for a RecyclerView list. The list's contents are
 * replaced through submitList, and each visible row is filled by onBindViewHolder via the holder's
 * bind. Theme colours are read from PTRMapWidgetFragment.theme once, when a holder is created,
 * while the tag text is set again on every bind.
 */
package com.brabevel.core.map.views.poi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.PTRMapWidgetFragment

class PoiDetailTagsAdapter : ListAdapter<String, PoiDetailTagsAdapter.PoiDetailViewHolder>(ItemDiffCallback()) {
    class PoiDetailViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(tag: String) {
            // The text is set in a posted runnable, so it appears on a later main-thread pass
            // rather than during the bind call itself; a missing text view is skipped.
            view.post {
                view.findViewById<TextView>(R.id.poiDetailTagTextView)
                    ?.text = tag
            }
        }
    }

    override fun onBindViewHolder(holder: PoiDetailViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Colours are applied only here, so a recycled holder keeps the theme colours that were
     * current when it was inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiDetailViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.poi_detail_tag_layout, parent, false)
        val poiDetailViewHolder = PoiDetailViewHolder(view)

        poiDetailViewHolder.view.findViewById<TextView>(R.id.poiDetailTagTextView)?.setTextColor(
            PTRMapWidgetFragment.theme.foregroundColor.v700
        )

        poiDetailViewHolder.view.findViewById<CardView>(R.id.poiDetailTagLayout)
            ?.setCardBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v900)

        return poiDetailViewHolder
    }
}
