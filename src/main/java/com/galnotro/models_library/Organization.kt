/*
 * Builds the display location by joining the non-null city and country with a comma and a space,
 * or returns empty when there is no address.
 */
package com.galnotro.models_library

class Organization(id: String) : BaseOrganization(id) {

    val address: BaseOrganization.Address? = null

    override val cityAndCountryToDisplay: String
        get() {
            return address?.let {
                arrayOf(it.city, it.country).filterNotNull().joinToString()
            } ?: ""
        }
}
