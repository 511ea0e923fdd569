/*
 * Shows one row per PoiOpeningTimesItem, pairing a day label with its opening-times text. The rows
 * come from submitList and are compared with PoiOpeningTimeItemDiffCallback. Text colours are set
 * once when a holder is created. bind then posts the row fill, which also sets the alignment and
 * minimum width.
 */
package com.brabevel.core.map.views.poi.adapter

import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.Utils

class PoiOpeningTimesAdapter : ListAdapter<PoiOpeningTimesItem, PoiOpeningTimesAdapter.PoiOpeningTimesViewHolder>(PoiOpeningTimeItemDiffCallback()) {

    /**
     * Colours come from the theme current at inflation, and a recycled holder keeps them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiOpeningTimesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater.inflate(R.layout.poi_opening_times_item, parent, false)

        val poiOpeningTimesViewHolder = PoiOpeningTimesViewHolder(view)

        poiOpeningTimesViewHolder.view.findViewById<TextView>(R.id.poiOpeningTimesValueText)?.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v800)
        poiOpeningTimesViewHolder.view.findViewById<TextView>(R.id.poiOpeningTimeDayText)?.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v800)

        return poiOpeningTimesViewHolder
    }

    override fun onBindViewHolder(holder: PoiOpeningTimesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Declared inner, though it uses only its own view and the context.
     */
    inner class PoiOpeningTimesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(poiOpeningTimesItem: PoiOpeningTimesItem) {
            val openingTimesView = view.findViewById<TextView>(R.id.poiOpeningTimesValueText)
            val dayTextView = view.findViewById<TextView>(R.id.poiOpeningTimeDayText)

            // If the layout lacks either text view, the row is left unfilled.
            if (openingTimesView == null || dayTextView == null) return
            view.post {
                fillOpeningTimeRow(poiOpeningTimesItem, this@PoiOpeningTimesViewHolder, openingTimesView, dayTextView)
            }
        }

        private fun fillOpeningTimeRow(
            poiOpeningTimesItem: PoiOpeningTimesItem,
            holder: PoiOpeningTimesViewHolder,
            openingTimesView: TextView,
            dayTextView: TextView) {

            // A value equal to the localized closed string is centred, and any other value is
            // end-aligned so times line up on the right.
            if (poiOpeningTimesItem.openingTimesInformation == view.context.getString(R.string.poi_closed_text)) {
                openingTimesView.gravity = Gravity.CENTER
            } else {
                openingTimesView.gravity = Gravity.END
            }

            // A 12-hour clock gets 120dp of minimum width, presumably for the longer time text,
            // while a 24-hour clock gets 90dp.
            if (!DateFormat.is24HourFormat(view.context)) {
                openingTimesView.minWidth = Utils.dpToPx(120)
            } else {
                openingTimesView.minWidth = Utils.dpToPx(90)
            }

            dayTextView.text = poiOpeningTimesItem.day
            openingTimesView.text = poiOpeningTimesItem.openingTimesInformation
        }
    }
}
