/*
 * Deep link action aimed at a whole site, tagged with the site action type.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkSiteAction(val site: PTRDeepLinkSiteLocation):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.site
}
