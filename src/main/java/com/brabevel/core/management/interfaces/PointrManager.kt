package com.brabevel.core.management.interfaces

/**
 * Common type of the managers that Pointr starts and stops with itself.
 */
public interface PointrManager {
    public fun start()

    public fun stop()
}
