package com.brabevel.core.locationsharing.models

/**
 * Who sees whose location in a sharing session.
 */
enum class LocationSharingDirection {
    Outgoing,
    Incoming,
    Both,
}
