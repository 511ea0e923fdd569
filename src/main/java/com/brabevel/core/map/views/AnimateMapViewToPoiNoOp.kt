/*
 * Error callback that ignores whatever it receives, for callers that need a (PTRBaseError?) ->
 * Unit.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

object AnimateMapViewToPoiNoOp : (PTRBaseError?) -> Unit {

    override fun invoke(error: PTRBaseError?) {
        // no-op
    }
}
