/*
 * Error callback that accepts a PTRBaseError and discards it, with no effect.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

object IgnoreSiteError : (PTRBaseError) -> Unit {
    override fun invoke(e: PTRBaseError) { }
}
