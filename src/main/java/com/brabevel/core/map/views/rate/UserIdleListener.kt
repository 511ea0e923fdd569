package com.brabevel.core.map.views.rate

/**
 * Told when the user has not touched the map widget for a while.
 */
interface UserIdleListener {
    fun onUserIdle()
}
