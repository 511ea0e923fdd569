package com.brabevel.core.featuretype

/**
 * The classes of map feature types the engine tells apart; [value] is the engine's code.
 */
enum class FeatureClassType(val value: Int) {
    Poi(1),
}
