/*
 * Car navigation deep link action that targets a level location, tagged with the car action type.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkNavigateCarAction(val level: PTRDeepLinkLevelLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.car
}
