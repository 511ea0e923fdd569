package com.brabevel.core.pathfinding

/**
 * Which ways a route may take.
 */
enum class PathFindingMode {
    NORMAL,
    EASY,
    ACCESSIBLE,
}
