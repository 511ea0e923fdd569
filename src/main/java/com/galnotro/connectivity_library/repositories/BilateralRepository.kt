package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository

/**
 * Bilateral (meeting) booking lookups: the booking info between a host and a guest, and the rooms free
 * at a start time.
 */
class BilateralRepository : Repository() {

    companion object {

        @JvmStatic
        fun getBilateralInfo(eventId: String, hostId: String, guestId: String, duration: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getBilateralBookingInfo(eventId, hostId, guestId, duration)
        }

        @JvmStatic
        fun getBilateralAvailableRooms(eventId: String, hostId: String, guestId: String, duration: String, sessionStart: String) =
            simpleRepositoryFlow {
                ConnectivityClient.apiService.getBilateralRooms(eventId, hostId, guestId, duration, sessionStart)
            }
    }
}
