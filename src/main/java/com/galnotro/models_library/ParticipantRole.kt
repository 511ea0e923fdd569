/*
 * Holds one participant role's badge, status, colour, source and constituent details, all nullable
 * and reassignable.
 */
package com.galnotro.models_library

class ParticipantRole(
        var id: String?,
        var badge: String?,
        var message: String?,
        var agendaStatus: String?,
        var color: String?,
        var status: String?,
        var source: String?,
        var type: String?,
        var constituentId: String?,
        var constituentName: String?,
        var photoUrl: String?
)
