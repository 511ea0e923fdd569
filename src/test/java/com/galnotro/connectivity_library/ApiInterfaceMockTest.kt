/*
 * Calls three endpoints on ConnectivityClient's MOCK service and checks the values parsed from its
 * bundled JSON. These are the agenda filter dates, the only business card's participant name, and
 * the organization contacts' names in order.
 */
package com.galnotro.connectivity_library

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ConnectivityClient's MOCK service reads the bundled res/raw JSON into the app's models. */
@RunWith(RobolectricTestRunner::class)
class ApiInterfaceMockTest {
    @Test
    fun mockServiceAnswersFromTheBundledJson() = runBlocking {
        // The string arguments below are placeholder "any" values; the asserted answers are the
        // bundled ones.
        val mock = ConnectivityClient.selectApiService(ConnectivityClient.ApiInterfaceType.MOCK)

        assertEquals(listOf("18-01-2027", "20-01-2027"), mock.getAgendaFilters("any", "Europe/Zurich", "any").body()!!.dates)
        assertEquals("Jonas Lindqvist", mock.getBusinessCards(null).body()!!.single().participant.fullName)
        assertEquals(listOf("Amara Okafor", "Priya Raman"),
            mock.getOrganizationContacts("any", null, "any").body()!!.map { it.fullName })
    }
}
