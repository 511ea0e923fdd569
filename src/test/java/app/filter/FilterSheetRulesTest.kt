/*
 * Checks how FilterSheetViewModel.setFilters turns the filters it is given into the list the sheet
 * shows. When only true/false switches are given, they merge into one filter whose values are
 * their keys; next to a value filter, a one-value switch is dropped and the rest stay in order; a
 * null list leaves the filters null.
 */
package app.filter

import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.PossibleValueFilterObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The filter sheet's rules: which filters the sheet shows for the filters it is given. */
class FilterSheetRulesTest {
    /**
     * Both keys are the same string, each value becomes one possible value, and picked becomes a
     * one-item selection, or null when left out.
     */
    private fun filter(key: String, vararg values: String, picked: String? = null) = FilterModel().apply {
        keyWhichIsFilterCriteria = key
        keyToBeSentToTheServer = key
        possibleValues = ArrayList(values.map { v -> PossibleValueFilterObject().apply { value = v } })
        valuesToBeSentToTheServer = picked?.let { arrayListOf(it) }
    }

    @Test
    fun switchesOnlyAreMergedIntoOneFilterOfTheirKeys() {
        val model = FilterSheetViewModel()
        model.setFilters(arrayListOf(filter("livestreamed", "true", "false", picked = "true"), filter("official", "true", "false")))
        val merged = model.filters.single() as FilterModel
        assertEquals(listOf("livestreamed", "official"), merged.possibleValuesAsStringsOnly())
        // The switch picked as "true" shows in the merged filter's selection under its key.
        assertEquals(arrayListOf("livestreamed"), merged.valuesToBeSentToTheServer)
    }

    @Test
    fun withValueFiltersHiddenOneValueSwitchesAreDropped() {
        val model = FilterSheetViewModel()
        val formats = filter("formats", "Physical", "Virtual")
        val official = filter("official", "true", "false")
        val given = arrayListOf(formats, filter("affiliated", "false"), official)
        model.setFilters(given)
        // The affiliated switch offers only "false", so it is dropped.
        assertEquals(listOf(formats, official), model.filters)
        // The sheet keeps its own list: the caller's list is left as it was.
        assertEquals(3, given.size)
        // The kept filters are the given objects themselves, not copies.
        assertSame(formats, model.filters[0])
    }

    @Test
    fun noListLeavesNoFilters() {
        val model = FilterSheetViewModel()
        model.setFilters(null)
        assertNull(model.filters)
    }
}
