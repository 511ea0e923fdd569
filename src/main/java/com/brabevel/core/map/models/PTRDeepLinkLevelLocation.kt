/*
 * Building location narrowed to one level by index; type is overridden to level, and the site and
 * building ids are passed up.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkLocationType

open class PTRDeepLinkLevelLocation(siteInternalIdentifier: Int, buildingInternalIdentifier: Int, val levelIndex: Int):
    PTRDeepLinkBuildingLocation(siteInternalIdentifier, buildingInternalIdentifier) {
    override var type: PTRDeepLinkLocationType = PTRDeepLinkLocationType.level
}
