/*
 * Deep link action wrapping a level location, tagged with the level action type.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkLevelAction(val level: PTRDeepLinkLevelLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.level
}
