/*
 * Pathfinding deep link action; the destination may be any location subtype, from site down to
 * coordinate.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkPathfindingAction(val destinationLocation: PTRDeepLinkLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.pathfinding
}
