/*
 * Checks how the filters of a search answer's JSON become FilterModel objects. parseFilters turns
 * the answer's filter buckets into models, and getFilterModelForKey looks one up by its key. The
 * test then checks each model's values and counts, its switch kind, a round trip through JSON, and
 * the merge of switch filters into one filter.
 */
package com.galnotro.models_library

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterModelTest {
    private val answer = """
        {"data": [],
         "filters": {
           "tracks": [{"key": "Energy", "doc_count": "3"}, {"key": "Any", "doc_count": "9"}],
           "webcastAvailable": [{"key": "false", "doc_count": "2"}],
           "signupRequired": [{"key": "true", "doc_count": "1"}, {"key": "false", "doc_count": "4"}]}}
    """

    @Test
    fun filtersOfASearchAnswerBecomeFilterModels() {
        val filters = FilterModel.parseFilters(Search.fromString(answer)!!.filters!!)

        val tracks = FilterModel.getFilterModelForKey("tracks", filters)!!
        // The answer lists Energy before Any, yet the expected list has Any first, so the values
        // do not keep the order of the answer.
        assertEquals(listOf("Any", "Energy"), tracks.possibleValuesAsStringsOnly())
        // doc_count arrives as the string "3" and is kept as a string, not a number.
        assertEquals("3", tracks.possibleValues!!.first { it.value == "Energy" }.docCount)
        assertFalse(tracks.isASwitchFilter())
        assertTrue(tracks.acceptsMultipleValuesSelection())

        val signup = FilterModel.getFilterModelForKey("signupRequired", filters)!!
        assertTrue(signup.isASwitchFilter() && signup.isFirstLevelFilter())
        assertFalse(signup.isAOneValueFalseFilterAndShouldNotBeDisplayed())
        // webcastAvailable has one bucket, whose key is "false", so it is flagged as not to be
        // displayed; signupRequired has both a true and a false bucket, so it is not.
        assertTrue(FilterModel.getFilterModelForKey("webcastAvailable", filters)!!.isAOneValueFalseFilterAndShouldNotBeDisplayed())

        // A filter travels in a route as JSON and keeps what the user picked.
        tracks.valuesToBeSentToTheServer = arrayListOf("Energy")
        // The picked value set just above survives toJson and fromJson, and that is what makes the
        // copy count as selected.
        val back = FilterModel.fromJson(tracks.toJson())
        assertTrue(back.isEqualToFilter(tracks) && back.isSelected())
        assertEquals("Energy", back.displayValueForVerticalFilters)
        assertEquals("Signup required", signup.displayKeyForVerticalFilters)

        // Switches merge into one filter whose values are their keys; the ones on are picked.
        signup.valuesToBeSentToTheServer = arrayListOf("true")
        val merged = FilterModel().apply { mergeFromFirstLevelFiltersArray(arrayListOf(signup)) }
        assertNotNull(merged.possibleValues)
        // The merged filter's picked values are filter keys ("signupRequired"), not the switch's
        // own "true".
        assertEquals(listOf("signupRequired"), merged.valuesToBeSentToTheServer)
    }
}
