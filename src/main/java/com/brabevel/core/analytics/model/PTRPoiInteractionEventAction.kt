package com.brabevel.core.analytics.model

/**
 * What the user did with a POI, as reported to analytics.
 */
enum class PTRPoiInteractionEventAction {
    Selected,
    Details,
}
