/*
 * Holds an organization record with optional contact, location, industry, member and
 * engagement-manager fields, plus nested Address and Industry types. Gson fills it from JSON. It
 * takes part in search results and analytics through Search.Object.Document and MixpanelEntity,
 * with its id and name serving as the entity id and name.
 */
package com.galnotro.models_library

import com.google.gson.annotations.SerializedName

open class BaseOrganization (
    val id: String,
    val name: String? = null,
    val profile: String? = null,
    @SerializedName(
        value = "type",
        alternate = ["organizationType"]
    )
    val type: String? = null,
    val website: String? = null,
    val state: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val thumbnailUrl: String? = null,
    val photoUrl: String? = null,
    val industry: String? = null,
    val members: Array<Member>? = null,
    val isExpanded: Boolean = false,
    val groupPrimaryForumCommunityId: String? = null,
    val groupPrimaryForumCommunityName: String? = null,
    val contacts: List<Participant>?= null,
    val mainIndustrySector: Industry? = null,
    val city: String? = null,
    val country: String? = null,
    val primaryEngagementManager: Member? = null,
    val secondaryEngagementManager: Member? = null
):
    Search.Object.Document, MixpanelEntity {

    /**
     * Always empty here; subclasses may override it to supply display text.
     */
    open val cityAndCountryToDisplay: String
        get() = ""

    class Address(
        val street: String? = null,
        val postalCode: String? = null,
        val state: String? = null,
        val city: String? = null,
        val country: String? = null,
        val coutryId: String? = null
    ) {
        /**
         * Joins street and city, each followed by ", ", then the country, skipping null parts, so
         * street "Main 1" with country "X" gives "Main 1, X"; state, postal code and coutryId are
         * never used.
         */
        fun toFormattedString(): String {
            val streetString = StringBuilder().apply {
                street?.let { append(it).append(", ") }
            }.toString()
            val cityAndStateString = StringBuilder().apply {
                city?.let {
                    append(it).append(", ")
                }
            }.toString()

            // A null country leaves the trailing separator, so a city "Oslo" alone yields "Oslo,
            // ".
            return streetString + cityAndStateString + country.orEmpty()
        }

        /**
         * Builds exactly the same string as toFormattedString.
         */
        fun toGoogleMapsAddress():String {
            val streetString = StringBuilder().apply {
                street?.let { append(it).append(", ") }
            }.toString()
            val cityAndStateString = StringBuilder().apply {
                city?.let {
                    append(it).append(", ")
                }
            }.toString()

            return streetString + cityAndStateString + country.orEmpty()
        }
    }

    class Industry(
        val id: String? = null,
        val name: String? = null
    )

    override val entityId: String?
        get() = id

    override val entityType: MixpanelProperty.Value
        get() = MixpanelProperty.Value.Organization

    override val entityName: String?
        get() = name

    override val entityContext: MixpanelContext?
        get() = null
}
