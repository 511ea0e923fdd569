/*
 * Maps a site show result: a non-null error is advertised as a SiteShowFailureAction, otherwise
 * the callback gets null and end of loading is advertised.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

internal class SiteShowResultHandler(
    private val callback: (String?) -> Unit,
    private val fragment: PTRMapWidgetFragment,
    private val retry: () -> Unit
) : (PTRBaseError?) -> Unit {
    override fun invoke(baseError: PTRBaseError?) {
        if (baseError != null) {
            fragment.advertise(SiteShowFailureAction(baseError, retry))
            return
        }

        callback.invoke(null)
        fragment.advertise(SiteShowDidEndLoading)
    }
}
