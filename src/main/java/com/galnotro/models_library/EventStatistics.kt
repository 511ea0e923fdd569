/*
 * Nullable participant, session and project counts, usable as a search document.
 */
package com.galnotro.models_library

class EventStatistics(
    val numberOfParticipants: Int?,
    val numberOfSessions: Int?,
    val numberOfProjects: Int?
) : Search.Object.Document {}
