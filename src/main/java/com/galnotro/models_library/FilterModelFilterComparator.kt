/*
 * Sorts filter option strings so "Any" comes ahead of all others, which then follow plain
 * String.compareTo order.
 */
package com.galnotro.models_library

import java.util.Comparator

class FilterModelFilterComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        if (o1 == "Any") {
            return -1
        }
        if (o2 == "Any") {
            return 1
        }
        return o1.compareTo(o2)
    }

}
