package com.galnotro.models_library

/**
 * class object of SessionStatus
 */

class SessionStatus(
        // String
        val agendaMessage: String? = null, // The message to be displayed for this session / meeting on the agenda
        val agendaColor: String? = null, // The color associated with the agenda message
        val longMessage: String? = null, // The full status message
        val extraStatus: String? = null, // An indicator for additional status information
        val shortMessage: String? = null, // An abbreviated status message
        val invitationMessage: String? = null, // The message to be displayed for a session related invitation
        val actions: List<String>? = null,
        val actionsEnabled: Boolean = false, // Whether or not the action(s) are enabled
        val alertLevel: String? = null, // The alert level associated with this status
        val invitationAlertLevel: String? = null, // The alert level for a session related invitation
        val role: Role? = null,
        val virtualSessionButton: VirtualSessionButton? = null,
        val virtualClientType: List<String>? = null,
        val agendaStatus: String? = null // The agenda status associated with this session
) {
    /**
     * This is a separate type from the top-level Role that Session uses, so outside this class it
     * must be written SessionStatus.Role. Only id is required; every other field has a default,
     * and the flags default to false.
     */
    class Role(
            // String
            val id: String, // Universal identifier of the object
            val participant: Member? = null,
            val status: String? = null, // The session participation status
            val withSpouse: Boolean = false, // Whether the participant is attending with a spouse
            val delegatee: String? = null, // The identifier of the person the participant has delegated to
            val delegatedBy: String? = null, // The identifier of the person who has delegated to the participant
            val type: String? = null, // The participation role
            val watching: Boolean = false, // Whether the participant is watching this session / meeting
            val revision: String? = null, // The revision associated with this case
            val color: String? = null, // The color associated with this case
            val message: String? = null // Any message related to this session
    )

    /**
     * displayJoinOnlineMeeting defaults to false, and textJoinOnlineMeeting may be null even when
     * it is true, so callers should not assume a label is present.
     */
    class VirtualSessionButton(
            val displayJoinOnlineMeeting: Boolean = false, // Whether to display the join online meeting
            val textJoinOnlineMeeting: String? = null // The text to display with the join online meeting button
    )
}
