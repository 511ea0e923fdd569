/*
 * Most specific location in the chain site, building, level, coordinate: adds latitude and
 * longitude, and its type override wins over every ancestor's.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkLocationType

open class PTRDeepLinkCoordinateLocation(siteInternalIdentifier: Int, buildingInternalIdentifier: Int, levelIndex: Int, val latitude: Double, val longitude: Double):
    PTRDeepLinkLevelLocation(siteInternalIdentifier, buildingInternalIdentifier, levelIndex) {
    override var type: PTRDeepLinkLocationType = PTRDeepLinkLocationType.coordinate
}
