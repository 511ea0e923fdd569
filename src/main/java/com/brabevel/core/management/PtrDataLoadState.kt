package com.brabevel.core.management

/**
 * How far the map data has loaded.
 */
enum class PtrDataLoadState {
    PREPARING,
    UPDATING,
    UPTO_DATE,
}
