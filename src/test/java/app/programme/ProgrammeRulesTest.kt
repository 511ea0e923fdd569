/*
 * Runs unit checks under Robolectric on ProgrammeViewModel's request filters and applyFilters, on
 * FilterUtils.toFilterMap, on the selected-filter helpers and on the session time extensions. Each
 * case builds FilterModel objects with the filter helper, runs one function on them and compares
 * the keys, values or zones that come out. The view model cases also set filterMode to see how it
 * changes the affiliation filters.
 */
package app.programme

import app.filters.groupedSelectedFilters
import app.filters.selectedFilters
import app.utils.FilterUtils
import com.galnotro.forumevents.data.models.getStartZonedDateTime
import com.galnotro.forumevents.data.models.startsAt
import com.galnotro.models_library.Event
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZoneId

/** The filter and date rules the programme's requests and lists rest on. */
@RunWith(RobolectricTestRunner::class)
class ProgrammeRulesTest {
    /**
     * Gives the criteria key and the server key the same value. With no picks the values are null,
     * the unpicked state, rather than an empty list.
     */
    private fun filter(key: String, vararg picked: String) = FilterModel().apply {
        keyWhichIsFilterCriteria = key
        keyToBeSentToTheServer = key
        valuesToBeSentToTheServer = if (picked.isEmpty()) null else arrayListOf(*picked)
    }

    @Test
    fun requestFiltersKeepKnownKeysInTheirOrder() {
        val vm = ProgrammeViewModel()
        val picked = vm.buildRequestFilters(arrayListOf(filter("formats", "Physical"), filter("rooms", "A"), filter("tracks", "Energy"), filter("formats", "Hybrid")))
        // tracks comes before formats whatever the input order; unknown keys and repeats are left out.
        assertEquals(listOf("tracks", "formats"), picked.map { (it as FilterModel).keyToBeSentToTheServer })
        // Of the two formats filters only the first, with Physical, is kept, and the later Hybrid
        // one is dropped as a repeat.
        assertEquals(listOf("Physical"), (picked[1] as FilterModel).valuesToBeSentToTheServer)
    }

    @Test
    fun filterModeForcesOrDropsTheAffiliationFilters() {
        val vm = ProgrammeViewModel()
        val partner = filter("partnerOrganized", "true")
        // No mode: the affiliation filters stay out of the request.
        assertEquals(0, vm.buildRequestFilters(arrayListOf(partner)).size)
        vm.filterMode = FilterMode.PAST
        val forced = vm.buildRequestFilters(arrayListOf(partner)).single() as FilterModel
        // With PAST the partner filter is sent as false even though true was picked, and it is
        // hidden from the user.
        assertEquals(listOf("false"), forced.valuesToBeSentToTheServer)
        assertFalse(forced.isVisibleToUser)
        vm.filterMode = FilterMode.ALL
        assertEquals(listOf("false"), (vm.buildRequestFilters(arrayListOf(filter("affiliated", "false"))).single() as FilterModel).valuesToBeSentToTheServer)
    }

    @Test
    fun applyingFiltersKeepsEarlierPicksOnlyWhenAsked() {
        val vm = ProgrammeViewModel()
        vm.filters = arrayListOf<Any?>(filter("formats", "Physical"))
        // Passing true carries the earlier Physical pick into the new formats filter; passing
        // false keeps the new, unpicked filter as it is.
        vm.applyFilters(arrayListOf(filter("formats"), filter("tracks")), true)
        assertEquals(listOf("Physical"), (vm.getFilters()!![0] as FilterModel).valuesToBeSentToTheServer)
        vm.applyFilters(arrayListOf(filter("formats"), filter("tracks")), false)
        assertNull((vm.getFilters()!![0] as FilterModel).valuesToBeSentToTheServer)
    }

    @Test
    fun filterMapJoinsPicksAndSelectedFiltersGroupThem() {
        val map = FilterUtils.toFilterMap(listOf(filter("formats", "Physical", "Hybrid"), filter("tracks")), listOf(filter("formats", "Virtual"), filter("rooms", "A")))
        // The first list wins over the second; unpicked filters are left out.
        assertEquals(mapOf("rooms" to "A", "formats" to "Physical,Hybrid"), map)
        val hidden = filter("affiliated", "true").apply { isVisibleToUser = false }
        val set = listOf(filter("sessionThemes", "Climate"), hidden, filter("tracks"))
        // Of the three filters only sessionThemes counts, because the hidden filter and the
        // unpicked tracks are left out; grouping then puts it under its label, Session themes.
        assertEquals(1, selectedFilters(set, null).size)
        assertEquals(mapOf("Session themes" to listOf("Climate")), groupedSelectedFilters(set, null))
    }

    @Test
    fun sessionTimesAreInTheEventZone() {
        val event = Event(id = "e", timezone = "Asia/Singapore")
        val session = Session(id = "s", startDatetime = "2026-06-24T10:00:00+08:00", event = event)
        // The +08:00 offset is Singapore's, so the 10:00 start stays hour 10 in the event zone.
        assertEquals(ZoneId.of("Asia/Singapore"), session.startsAt!!.zone)
        assertEquals(10, session.getStartZonedDateTime()!!.hour)
        // Without an event the device zone is used; a time that does not parse gives null.
        assertNull(Session(id = "x", startDatetime = "19 Jan").startsAt)
    }
}
