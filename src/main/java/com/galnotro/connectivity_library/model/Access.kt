/*
 * Permission strings, each a feature name followed by ":access"; @Keep keeps the object from being
 * stripped by shrinking.
 */
package com.galnotro.connectivity_library.model

import androidx.annotation.Keep

@Keep
object Access {
    const val EVENTS = "events:access"
    const val ORGANIZATIONS = "organizations:access"
    const val MESSAGING = "messaging:access"
    const val PEOPLE = "people:access"
    const val SEARCH = "search:access"
}
