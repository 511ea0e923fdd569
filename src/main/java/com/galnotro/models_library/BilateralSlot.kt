/*
 * Holds a single time slot whose start and end are kept as strings.
 */
package com.galnotro.models_library

class BilateralSlot {
    var start: String? = null
    var end: String? = null
}
