/*
 * Deep link action wrapping a point-of-interest location, tagged poi.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkPoiAction(val poi: PTRDeepLinkPoiLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.poi
}
