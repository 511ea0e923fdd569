/*
 * Broadcasts each search text change through the fragment's advertiser.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.util.internal.advertise

internal class SearchTextChangedCallback constructor(
    private val fragment: SearchFragment
) : (String) -> Unit {

    override fun invoke(text: String) {
        // Text shorter than two characters, including empty text, first refreshes the right-hand
        // icon.
        if (text.length < 2)
            fragment.updateSearchViewRightImg()

        fragment.advertiser?.get()?.advertise(SearchInputCallback(text))
    }
}
