package app.utils

import com.galnotro.models_library.FilterModel

/**
 * Filter helpers of the programme, member and organisation lists (written from their callers).
 */
object FilterUtils {
    /**
     * The picked values of each filter, by the key sent to the server, joined by ","; filters
     * with no picked value are left out. Filters of the first list win over the second.
     */
    fun toFilterMap(filters: List<*>?, otherFilters: List<*>?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (filter in (otherFilters.orEmpty() + filters.orEmpty()).filterIsInstance<FilterModel>()) {
            val key = filter.keyToBeSentToTheServer ?: continue
            val values = filter.valuesToBeSentToTheServer
            if (values.isNullOrEmpty()) map.remove(key) else map[key] = values.joinToString(",")
        }
        return map
    }

    /**
     * Drops picked values the filter does not offer, and clears an emptied pick to null.
     */
    fun validateFilters(filters: List<FilterModel>?) {
        filters?.forEach { filter ->
            val offered = filter.possibleValuesAsStringsOnly()
            val picked = filter.valuesToBeSentToTheServer?.filter { offered.isEmpty() || it in offered }
            filter.valuesToBeSentToTheServer = if (picked.isNullOrEmpty()) null else ArrayList(picked)
        }
    }
}
