package com.galnotro.models_library

/**
 * class object of Session Profile
 */

class SessionProfile(
        val member: Boolean = false, // Whether the current web user is the member of a session profile
        val teamMember: Boolean = false, // Whether the current web user is a member or guest of a session profile
        val canEdit: Boolean = false, // Whether the current web user can edit the session profile
        val isOwner: Boolean = false, // Whether the current web user is the owner of the session profile
        val isCreator: Boolean = false, // Whether the current web user is the creator the session profile
        val showAttendees: Boolean = false // Whether attendees of a session profile are visible
)
