package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

/**
 * Callback that ignores the result of focusing on a POI.
 */
internal object FocusPoiNestedIgnoreErrorCallback : (PTRBaseError?) -> Unit {

    /**
     * Behaves like FocusPoiIgnoreErrorCallback: the error is always discarded.
     */
    override fun invoke(error: PTRBaseError?) {
        // no-op
    }
}
