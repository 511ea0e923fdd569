/*
 * Static path action between two locations, each of which may be any location subtype.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkStaticPathAction(val sourceLocation: PTRDeepLinkLocation, val destinationLocation: PTRDeepLinkLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.staticPath
}
