/*
 * Describes a person with a required id plus optional name, organization and image fields, and
 * serves as a Search.Object.Document. Display initials are computed from fullName on every read,
 * not stored.
 */
package com.galnotro.models_library

class Member(
        val id: String,
        val fullName: String? = null,
        val name: String? = null,
        val organizationName: String? = null,
        val primaryOrganization: String? = null,
        val positionTitle: String? = null,
        val profile: String? = null,
        val thumbnailUrl: String? = null,
        val photoUrl: String? = null,
        val organization: BaseOrganization? = null,
        val topLevelOrganizationId: String? = null,
        val topLevelOrganization: BaseOrganization? = null
) : Search.Object.Document {

    // First uppercase letter of the name plus the first letter of the last word starting with an uppercase letter
    val initials: String
        get() {
            val firstLetter = fullName?.firstOrNull(Char::isUpperCase)?.toString() ?: ""
            val lastLetter =
                    fullName?.split(" ")
                            ?.findLast { it.firstOrNull()?.isUpperCase() == true }
                            ?.firstOrNull()?.toString() ?: ""
            // Examples: "Ana de Souza" gives "A" + "S" = "AS"; a single word "Ana" gives "AA"
            // because it is both first and last; "ana" or a null fullName gives an empty string.
            return firstLetter + lastLetter
        }

}
