package com.brabevel.core.management

import com.brabevel.core.management.interfaces.Advertiser

/**
 * Tells whether the app is in the foreground or the background.
 */
public interface AppStateManager : Advertiser<AppStateManager.Listener> {

    /**
     * Listener interface for [AppStateManager].
     */
    public interface Listener : PTRListener {
        /**
         * Called when the app enters or leaves a state.
         */
        public fun onAppStateManagerChangeState(enterOrLeaveState: Int, appState: Int)
    }

    /**
     * The current app state.
     */
    public val appState: Int

    /** Starts following the app's lifecycle and battery. */
    public fun start()

    /** Stops following the app's lifecycle and battery. */
    public fun stop()
}
