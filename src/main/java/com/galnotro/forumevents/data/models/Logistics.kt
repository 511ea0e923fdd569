package com.galnotro.forumevents.data.models

class Logistics
{
    var hotels: Array<Hotel>? = null
        private set

    var flights: Array<Flight>? = null
        private set

    private var transfers: Array<Transfer>? = null

    // Transfers whose status is still "New", "Accepted" or "Rejected" are left out
    val activeTransfers: Array<Transfer>? get()
    {
        return transfers?.filter {
            // A null status differs from all three strings, so such transfers are kept.
            it.status != "New" && it.status != "Accepted" && it.status != "Rejected"
        }?.toTypedArray()
    }
}
