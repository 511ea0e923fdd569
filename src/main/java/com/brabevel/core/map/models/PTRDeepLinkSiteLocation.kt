/*
 * Root of the location chain: holds the site id that every subclass inherits and starts with the
 * site type.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkLocationType

open class PTRDeepLinkSiteLocation(val siteInternalIdentifier: Int):
    PTRDeepLinkLocation() {
    override var type: PTRDeepLinkLocationType = PTRDeepLinkLocationType.site
}
