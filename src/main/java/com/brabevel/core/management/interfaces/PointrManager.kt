package com.brabevel.core.management.interfaces

/**
 * Common type of the managers that Pointr hands out.
 */
public interface PointrManager
