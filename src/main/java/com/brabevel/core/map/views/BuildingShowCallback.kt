/*
 * Completion handler for showing a building. An error becomes a NoBuilding failure that carries
 * the retry action and goes to handleFailure. On success, the caller gets null and then listeners
 * are told that loading ended.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorIntent

class BuildingShowCallback(
    private val callback: (String?) -> Unit,
    private val fragment: PTRMapWidgetFragment,
    private val action: () -> Unit
) : (PTRBaseError?) -> Unit {
    override fun invoke(error: PTRBaseError?) {
        // The early return keeps a failed show from also reporting success to the callback and
        // listeners.
        error?.let {
            val ptrError = PTRError.NoBuilding
            ptrError.ptrUIError = PTRUIError(it.cause).apply {
                errorIntent = ErrorIntent.SHOW_BUILDING
                setAsShowApiError(SHOW_API_STAGES.Building, action)
            }
            fragment.handleFailure(ptrError, callback)
            return
        }

        callback(null)
        fragment.advertise(BuildingShowEndLoadingCallback)
    }
}
