/*
 * Holds an optional Eligibility record made of two boolean flags, an IP string and a country code,
 * all private and defaulting to false or null.
 */
package com.galnotro.forumevents.data.models

class LivestreamSelection
{
    class Eligibility
    {
        private var dacast          : Boolean = false
        private var ip              : String? = null
        private var country_code    : String? = null
        private var load_testing    : Boolean = false
    }

    private var eligibility: Eligibility? = null
}
