package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkLocationType

/**
 * A place a deep link points at: a site, building, level, POI or coordinate.
 */
abstract class PTRDeepLinkLocation {
    abstract var type: PTRDeepLinkLocationType
}
