/*
 * Deep link action that targets a building location and reports the building action type.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkBuildingAction(val building: PTRDeepLinkBuildingLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.building
}
