/*
 * Fills one route step row from its item view model with an icon, message and distance text, plus
 * a "less than" marker that is shown only when the flag in distancePair is true.
 */
package com.brabevel.core.map.views.route

import android.view.View
import com.brabevel.RouteStepBinding
import com.brabevel.core.map.viewmodels.route.RouteStepItemViewModel
import com.brabevel.core.map.views.helper_views.BaseRecyclerViewHolder

class RouteStepViewHolder(val itemBinding: RouteStepBinding) : BaseRecyclerViewHolder<RouteStepItemViewModel>(itemBinding.root) {
    override fun bindItem(item: RouteStepItemViewModel) {
        // The base bindItem runs first, and the row-specific fields are set after it.
        super.bindItem(item)

        this.itemBinding.directionImage.setImageResource(item.iconRes)
        this.itemBinding.messageText.text = item.message
        this.itemBinding.distanceText.text = item.distancePair.first

        // INVISIBLE rather than GONE keeps the marker's space reserved, so rows line up whether or
        // not the flag is set.
        if (item.distancePair.second) {
            this.itemBinding.lessThanText.visibility = View.VISIBLE
        } else {
            this.itemBinding.lessThanText.visibility = View.INVISIBLE
        }
    }
}
