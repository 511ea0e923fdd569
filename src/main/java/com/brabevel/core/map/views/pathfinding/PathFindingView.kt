/*
 * Hosts a navigation header and footer from one binding and relays footer taps to listeners
 * through a weakly held advertiser. Callers drive it with show, hide and the model setters.
 * onDestinationReached records the destination and a reached flag, and the next show clears both.
 */
package com.brabevel.core.map.views.pathfinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.brabevel.PathFindingBinding
import com.brabevel.core.geojson.Feature
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PathFindingEventsListener
import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.internal.advertise
import java.lang.ref.WeakReference

class PathFindingView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : CoordinatorLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflated into this view during construction, so binding is usable from the start; its getter
     * throws only if this field is nulled later.
     */
    private var _binding: PathFindingBinding? = PathFindingBinding.inflate(LayoutInflater.from(context), this)
    internal val binding: PathFindingBinding get() = _binding!!

    init {
        binding.footerView.setNavigationFooterListener(object : NavigationFooterView.NavigationFooterListener {
            override fun onNavigationCanceledClicked() {
                // The advertiser is read when a tap arrives, not at construction, so a value set
                // after init is used. A null or collected reference drops the event, and only
                // listeners that are PathFindingEventsListener receive it.
                advertiser?.get()?.advertise {
                    (it as? PathFindingEventsListener)?.pathFindingDidTapClose()
                }
            }

            override fun onNavigationShown(approxDuration: Int) {
                advertiser?.get()?.advertise {
                    (it as? PathFindingEventsListener)?.pathFindingDidShown()
                }
            }
        })
    }

    /**
     * Held weakly, so this view does not keep the advertiser alive.
     */
    internal var advertiser: WeakReference<PTRAdvertiserImpl<PTRListener>>? = null

    internal var isDestinationReached = false

    internal var destination: Feature? = null

    fun setHeaderModel(liveDirection: LiveDirection, remainingDistance: Double) {
        // The distance is multiplied by 60 before it is passed on; for example, 2.5 becomes 150f.
        binding.headerView.setNavigationMainModel(false, liveDirection, (remainingDistance * 60).toFloat())
    }

    fun setFooterModel(navigationFooterModel: NavigationFooterView.NavigationFooterModel) {
        binding.footerView.setModel(navigationFooterModel)
    }

    fun dismissInstant() {
        binding.headerView.dismissInstant()
    }

    fun onDestinationReached(pathSession: PathSession) {
        val requireBinding = binding
        // Becomes null when the session destination is not a Feature.
        destination = pathSession.destination as? Feature
        isDestinationReached = true
        requireBinding.headerView.onDestinationReached(pathSession.liveDirection)
        requireBinding.footerView.onDestinationReached()
    }

    fun hide(onComplete: () -> Unit = {}) {
        val requireBinding = binding
        // Only the footer collapse receives onComplete; the header is dismissed at once without
        // waiting for it.
        requireBinding.footerView.collapse(onComplete)
        requireBinding.headerView.dismiss()
    }

    fun show(withHeaderView: Boolean, expanded: Boolean) {
        val requireBinding = binding
        // Clears what onDestinationReached recorded, so each shown session starts unreached and
        // with no destination.
        isDestinationReached = false
        destination = null
        if (expanded) {
            requireBinding.footerView.expand()
        }
        if (withHeaderView) {
            requireBinding.headerView.show()
        }
    }
}
