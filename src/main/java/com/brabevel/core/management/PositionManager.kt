package com.brabevel.core.management

import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.PositioningTypes

/**
 * Gives the user's calculated location.
 */
public interface PositionManager : Advertiser<PositionManager.Listener> {

    /**
     * Listener interface for [PositionManager].
     */
    public interface Listener : PTRListener {
        /**
         * Called with each newly calculated location.
         */
        public fun onPositionManagerCalculatedLocation(calculatedLocation: CalculatedLocation?)
    }

    /**
     * The state of the positioning service.
     */
    public val state: PositioningTypes.PositioningServiceState?

    /**
     * The latest calculated location, or null when there is none.
     */
    public val currentCalculatedLocation: CalculatedLocation?

    /**
     * The latest valid calculated location, or null when there is none.
     */
    public val lastValidCalculatedLocation: CalculatedLocation?

    /**
     * Feeds a location calculated outside the SDK.
     */
    public fun feedCalculatedLocation(calculatedLocation: CalculatedLocation)
}
