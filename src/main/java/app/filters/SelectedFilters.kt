package app.filters

import com.galnotro.models_library.FilterModel

/*
 * Which filters the user has set (written from their callers).
 */

/**
 * The filters shown to the user that have a picked value, other than [except].
 */
fun selectedFilters(filters: List<*>?, except: FilterModel?): List<FilterModel> =
    filters.orEmpty().filterIsInstance<FilterModel>().filter { it.isVisibleToUser && it.isSelected() && it !== except }

/**
 * The picked values of the set filters, by filter name.
 */
fun groupedSelectedFilters(filters: List<*>?, except: FilterModel?): Map<String, List<String>> =
    selectedFilters(filters, except).groupBy({ it.displayKeyForVerticalFilters }, { it.valuesToBeSentToTheServer.orEmpty() })
        .mapValues { (_, values) -> values.flatten() }
