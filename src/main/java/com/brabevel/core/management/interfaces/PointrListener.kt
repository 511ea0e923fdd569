package com.brabevel.core.management.interfaces

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.Pointr

/**
 * Listener for the state of the Pointr SDK.
 */
public interface PointrListener : PTRListener {
    /**
     * Called with Pointr's new state, and with the current state when the listener is added.
     */
    public fun onStateUpdated(state: Pointr.State)
}
