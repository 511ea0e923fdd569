/*
 * Mark-car action on a site, optionally narrowed to a level.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkMarkCarAction(val site: PTRDeepLinkSiteLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.mcar
    var level: PTRDeepLinkLevelLocation? = null

    /**
     * Derives a new site location from the level's site id and stores the level; the primary
     * constructor leaves level null.
     */
    constructor(level: PTRDeepLinkLevelLocation) : this(PTRDeepLinkSiteLocation(level.siteInternalIdentifier)) {
        this.level = level
    }
}
