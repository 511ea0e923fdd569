/*
 * Builds flows for the bilateral meeting API. Each method wraps one ConnectivityClient.apiService
 * call in Repository.simpleRepositoryFlow and moves that work onto Dispatchers.IO with flowOn.
 * Nothing is sent until a caller collects the flow.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.MeetingRequestType
import com.galnotro.connectivity_library.utils.Repository
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/** Bilateral meetings and meeting requests: booking info, rooms, the guest's profile, the request. */
class BilateralRepository : Repository() {

    companion object {
        @JvmStatic
        fun getBilateralInfo(eventId: String, hostId: String, guestId: String, duration: String) =
            Repository.simpleRepositoryFlow {
                // The duration is passed through as a string, unchanged.
                ConnectivityClient.apiService.getBilateralBookingInfo(eventId, hostId, guestId, duration)
            }.flowOn(Dispatchers.IO)

        @JvmStatic
        fun getBilateralAvailableRooms(
            eventId: String,
            hostId: String,
            guestId: String,
            duration: String,
            sessionStart: String,
        ) = Repository.simpleRepositoryFlow {
            // Available rooms depend on the session start as well as the booking parameters.
            ConnectivityClient.apiService.getBilateralRooms(eventId, hostId, guestId, duration, sessionStart)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The profile is fetched for this event, so it can differ from one event to another for the
     * same user.
     */
    fun getUserProfile(eventId: String, userId: String) = Repository.simpleRepositoryFlow {
        ConnectivityClient.apiService.getEventProfile(eventId, userId)
    }.flowOn(Dispatchers.IO)

    /** A bilateral meeting is booked as a session; the two request kinds go to their event's endpoint. */
    fun postCreateBilateral(eventId: String, type: MeetingRequestType, data: JsonObject) =
        Repository.simpleRepositoryFlow {
            // The when lists all three request types and is used as the block's result, so adding
            // a fourth type stops this from compiling until it is handled; only bilateralMeeting
            // ignores eventId.
            when (type) {
                MeetingRequestType.bilateralMeeting -> ConnectivityClient.apiService.createBilateralSession(data)
                MeetingRequestType.bilateralRequest -> ConnectivityClient.apiService.requestBilateral(eventId, data)
                MeetingRequestType.meetingRequest -> ConnectivityClient.apiService.requestMeeting(eventId, data)
            }
        }.flowOn(Dispatchers.IO)
}
