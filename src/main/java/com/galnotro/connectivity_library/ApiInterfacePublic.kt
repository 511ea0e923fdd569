/*
 * Declares Retrofit endpoints for public data as suspending calls that return the raw Response, so
 * callers check the HTTP status themselves.
 */
package com.galnotro.connectivity_library

import com.galnotro.models_library.Articles
import com.galnotro.models_library.LivestreamSelection
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiInterfacePublic {
    @GET("livestream-selection")
    suspend fun getLivestreamSelection(
    ): Response<LivestreamSelection>

    /**
     * Both path segments are filled from the arguments by name, so a caller must pass the language
     * as well as the event ID.
     */
    @GET("v1/{language}/events/{event_id}/articles")
    suspend fun getEventArticles(
        @Path("event_id") eventId: String,
        @Path("language") language: String
    ): Response<Articles>
}
