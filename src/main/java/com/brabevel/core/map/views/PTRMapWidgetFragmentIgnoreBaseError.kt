/*
 * Error callback that discards any PTRBaseError, null included, and does nothing.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

internal object PTRMapWidgetFragmentIgnoreBaseError : Function1<PTRBaseError?, Unit> {
    override fun invoke(e: PTRBaseError?) {}
}
