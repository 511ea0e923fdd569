/*
 * Retrofit interface that fetches the user's logistics for one event, with eventId filling the
 * path and timezone sent as a query parameter.
 */
package app.core

import com.galnotro.forumevents.data.models.Logistics
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LogisticsApi {
    @GET("/events/v1/events/{event_id}/my_profile/logistics")
    suspend fun fetchLogistics(
        @Path("event_id") eventId: String,
        @Query("timezone", encoded = false) timezone: String,
    ): Response<Logistics>
}
