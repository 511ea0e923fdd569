/*
 * Holds two string constants for contribution labels: "With" and "Hosted by".
 */
package com.galnotro.models_library

interface ContributionType {
    companion object {
        const val WITH = "With"
        const val HOSTED_BY = "Hosted by"
    }
}
