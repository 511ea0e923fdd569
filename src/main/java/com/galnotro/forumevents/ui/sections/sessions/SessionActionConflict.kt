package com.galnotro.forumevents.ui.sections.sessions

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.Response

/**
 * Gson fills message from either a "message" or an "error" key.
 */
class SessionActionConflict(
    @SerializedName(value = "message", alternate = ["error"])
    val message: String? = null,

    conflictingResource: Any? = null
) {
    companion object {
        /**
         * The explanation the forum API sends with a refused action (409 or 400), read from the
         * error body; null when the body holds none (written from its caller).
         */
        fun from(response: Response<*>): SessionActionConflict? =
            runCatching { Gson().fromJson(response.errorBody()?.string(), SessionActionConflict::class.java) }.getOrNull()
    }
}
