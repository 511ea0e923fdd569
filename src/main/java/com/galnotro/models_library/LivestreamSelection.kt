/*
 * Wraps optional eligibility data whose fields fall back to false or empty strings when not
 * supplied.
 */
package com.galnotro.models_library

class LivestreamSelection(
    val eligibility: Eligibility? = null,
) {
    class Eligibility(
        val dacast: Boolean = false,
        val country_code: String = "",
        val ip: String = "",
        val load_testing: Boolean = false
    )
}
