/*
 * Holds a contributor's identity, name variants, profile, type, organization and photo links; only
 * id is required, and every other field defaults to null.
 */
package com.galnotro.models_library

class Contributor(val id: String, val name: String? = null, val firstName: String? = null, val lastName: String? = null,
                  val participantSortByName: String? = null, val profile: String? = null, val type: String? = null,
                  val organizationName: String? = null, val organization: Organization?= null, val positionTitle: String? = null,
                  val photoURL:String? = null, val thumbnailUrl: String? = null
)
