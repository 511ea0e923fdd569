/*
 * Supplies the rows for a recycler list of route steps. Each new row is inflated from
 * RouteStepBinding, wrapped in a RouteStepViewHolder and tinted once with colors from the shared
 * map widget theme. Binding is handed to the base adapter's onBindViewHolder, which passes each
 * position's item to the holder.
 */
package com.brabevel.core.map.views.route

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevel.RouteStepBinding
import com.brabevel.core.map.viewmodels.route.RouteStepItemViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.helper_views.BaseRecyclerViewAdapter
import com.brabevel.core.map.views.helper_views.BaseRecyclerViewHolder

class RouteStepListAdapter : BaseRecyclerViewAdapter<RouteStepItemViewModel>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<RouteStepItemViewModel> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RouteStepBinding.inflate(inflater)
        val holder = RouteStepViewHolder(binding)

        // Colors are set when a holder is created, not on each bind, so recycled rows keep them.
        // The theme is read from PTRMapWidgetFragment at that moment, so later theme changes do
        // not reach existing holders.
        with(PTRMapWidgetFragment.theme) {
            holder.itemBinding.directionImage.imageTintList = ColorStateList.valueOf(this.themeColor.baseColor)
            holder.itemBinding.messageText.setTextColor(this.foregroundColor.v1000)
            holder.itemBinding.distanceText.setTextColor(this.foregroundColor.v1000)
        }

        return holder
    }


    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder<RouteStepItemViewModel>, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        // This cast holds only because createNewViewHolder always returns a RouteStepViewHolder;
        // any other holder type would throw ClassCastException here.
        val stepViewHolder: RouteStepViewHolder = viewHolder as RouteStepViewHolder
        val binding = stepViewHolder.itemBinding
    }
}
