package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

/**
 * Callback that ignores the result of focusing on a POI.
 */
internal object FocusPoiIgnoreErrorCallback : (PTRBaseError?) -> Unit {

    /**
     * The error, null or not, is dropped; nothing reaches a caller.
     */
    override fun invoke(error: PTRBaseError?) {
        // no-op
    }
}
