/*
 * Shows a message in the search view by string resource id; a null or non-positive id clears the
 * text instead.
 */
package com.brabevel.core.map.views.search

import com.brabevel.SearchViewBinding

internal class SearchMessageCallback constructor(
    private val binding: SearchViewBinding,
    private val fragment: SearchFragment
) : (Int?) -> Unit {

    override fun invoke(integer: Int?) {
        binding.searchViewMessageTv.text = if (integer != null && integer > 0)
            fragment.getString(integer)
        else
            ""
    }
}
