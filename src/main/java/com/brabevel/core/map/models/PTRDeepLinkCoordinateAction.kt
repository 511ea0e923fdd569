/*
 * Deep link action wrapping a coordinate location, tagged with the coordinate action type.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkCoordinateAction(val coordinate: PTRDeepLinkCoordinateLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.coordinate
}
