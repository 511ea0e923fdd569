package com.brabevel.core.map.models

import com.brabevel.core.management.models.Level

/**
 * What the pin joystick asks the map for while it moves the pin.
 */
interface JoystickListener {
    fun onJoystickRequestedDisplayedLevel(): Level?

    fun onJoystickRequestedDisplayedRotation(): Double?
}
