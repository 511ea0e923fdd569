package com.galnotro.models_library

import com.google.gson.Gson

/**
 * One search filter: the aggregation key the server reported, the values it offers and the values
 * the user picked. A switch filter offers only "true"/"false".
 */
class FilterModel {
    var keyWhichIsFilterCriteria: String? = null
    var keyToBeSentToTheServer: String? = null
    var possibleValues: ArrayList<PossibleValueFilterObject>? = null
    var valuesToBeSentToTheServer: ArrayList<String>? = null
    var isVisibleToUser: Boolean = true

    /**
     * The criteria key made readable: "sessionThemes" gives "Session themes".
     */
    val displayKeyForVerticalFilters: String
        get() = (keyWhichIsFilterCriteria ?: "").replace(Regex("([a-z])([A-Z])"), "$1 $2").lowercase()
            .replaceFirstChar { it.uppercase() }

    /**
     * The picked values joined by ", ", or null when none is picked.
     */
    val displayValueForVerticalFilters: String?
        get() = valuesToBeSentToTheServer?.ifEmpty { null }?.joinToString(", ")

    fun isSelected(): Boolean = valuesToBeSentToTheServer?.isNotEmpty() == true

    fun isASwitchFilter(): Boolean {
        val values = possibleValuesAsStringsOnly()
        return values.isNotEmpty() && values.all { it == "true" || it == "false" }
    }

    /**
     * Switch filters make up the first level of the filter sheet.
     */
    fun isFirstLevelFilter(): Boolean = isASwitchFilter()

    /**
     * A switch whose only value is "false" has nothing to switch on.
     */
    fun isAOneValueFalseFilterAndShouldNotBeDisplayed(): Boolean = possibleValuesAsStringsOnly() == listOf("false")

    fun acceptsMultipleValuesSelection(): Boolean = !isASwitchFilter()

    /**
     * The offered values without their counts, "Any" first, the rest in order.
     */
    fun possibleValuesAsStringsOnly(): List<String> =
        possibleValues?.mapNotNull { it.value }?.sortedWith(FilterModelFilterComparator()) ?: listOf()

    fun isEqualToFilter(other: FilterModel): Boolean =
        keyWhichIsFilterCriteria == other.keyWhichIsFilterCriteria && keyToBeSentToTheServer == other.keyToBeSentToTheServer

    /**
     * Takes every field of other; the lists are copied, so later changes to other do not reach this.
     */
    fun copyFromFilter(other: FilterModel) {
        keyWhichIsFilterCriteria = other.keyWhichIsFilterCriteria
        keyToBeSentToTheServer = other.keyToBeSentToTheServer
        possibleValues = other.possibleValues?.let { ArrayList(it) }
        valuesToBeSentToTheServer = other.valuesToBeSentToTheServer?.let { ArrayList(it) }
        isVisibleToUser = other.isVisibleToUser
    }

    /**
     * Makes this one filter whose values are the keys of the given switch filters; the keys of the
     * switches that are on become its picked values.
     */
    fun mergeFromFirstLevelFiltersArray(filters: ArrayList<FilterModel>) {
        possibleValues = ArrayList(filters.mapNotNull { filter ->
            filter.keyToBeSentToTheServer?.let { PossibleValueFilterObject().apply { value = it } }
        })
        valuesToBeSentToTheServer = ArrayList(filters.filter { it.valuesToBeSentToTheServer?.contains("true") == true }
            .mapNotNull { it.keyToBeSentToTheServer }).ifEmpty { null }
    }

    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun fromJson(json: String): FilterModel = Gson().fromJson(json, FilterModel::class.java)

        /**
         * One filter per aggregation key of a search answer; each entry's "key" is a value and
         * "doc_count" its count.
         */
        fun parseFilters(filters: HashMap<String, Array<HashMap<String, String>>>): ArrayList<FilterModel> =
            ArrayList(filters.map { (key, entries) ->
                FilterModel().apply {
                    keyWhichIsFilterCriteria = key
                    keyToBeSentToTheServer = key
                    possibleValues = ArrayList(entries.map { entry ->
                        PossibleValueFilterObject().apply {
                            value = entry["key"]
                            docCount = entry["doc_count"]
                            photoUrl = entry["photoUrl"]
                            color = entry["color"]
                        }
                    })
                }
            })

        fun getFilterModelForKey(key: String, filters: List<FilterModel>?): FilterModel? =
            filters?.firstOrNull { it.keyWhichIsFilterCriteria == key }
    }
}
