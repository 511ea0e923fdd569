/*
 * Site location narrowed to a point of interest whose identifier is a string, unlike the integer
 * ids elsewhere.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkLocationType

open class PTRDeepLinkPoiLocation(siteInternalIdentifier: Int, val poiInternalIdentifier: String):
    PTRDeepLinkSiteLocation(siteInternalIdentifier) {
    override var type: PTRDeepLinkLocationType = PTRDeepLinkLocationType.poi
}
