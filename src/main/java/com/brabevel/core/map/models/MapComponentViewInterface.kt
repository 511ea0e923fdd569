package com.brabevel.core.map.models

/**
 * A map widget component (a button, a selector) that can be switched on and off and shown or
 * hidden.
 */
interface MapComponentViewInterface {
    fun toggleVisibility()

    fun setComponentEnabled(isComponentEnabled: Boolean)
}
