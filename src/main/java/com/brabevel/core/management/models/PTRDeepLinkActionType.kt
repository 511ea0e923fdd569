/*
 * Enumerates the kinds of deep link action. valueOf matches names case-sensitively, so "site"
 * works but "Site" throws.
 */
package com.brabevel.core.management.models

enum class PTRDeepLinkActionType {
    site,
    building,
    level,
    poi,
    coordinate,
    pathfinding,
    staticPath,
    category,
    mcar,
    car
}
