/*
 * Feature property keys for level, building and site, plus the path layer and source IDs that path
 * drawing looks up in the map style.
 */
package com.brabevel

internal object MapConstants {
    // Properties
    const val LEVEL_NUMBER_PROPERTY = "lvl"
    const val BUILDING_ID_PROPERTY = "bid"
    const val SITE_ID_PROPERTY = "sid"

    const val PATH_PTR_LAYER = "path_default_ptr"
    const val PATH_SOURCE_PTR = "source_path_ptr"

}
