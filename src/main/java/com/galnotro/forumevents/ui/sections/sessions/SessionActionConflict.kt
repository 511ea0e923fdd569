package com.galnotro.forumevents.ui.sections.sessions

import com.google.gson.annotations.SerializedName
import viewmodels.EventsViewModels

/**
 * Gson fills message from either a "message" or an "error" key.
 */
class SessionActionConflict(
    @SerializedName(value = "message", alternate = ["error"])
    val message: String? = null,

    conflictingResource: EventsViewModels? = null
)
