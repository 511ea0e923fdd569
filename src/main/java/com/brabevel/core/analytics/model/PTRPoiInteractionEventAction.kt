package com.brabevel.core.analytics.model

/**
 * What the user did with a POI, as reported to analytics.
 */
enum class PTRPoiInteractionEventAction {
    Selected,
    Details;

    /** The code the engine's analytics take for this value: its declaration order. */
    val type: Int
        get() = ordinal
}
