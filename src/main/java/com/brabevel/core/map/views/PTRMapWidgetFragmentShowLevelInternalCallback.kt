/*
 * Runs once a level has been resolved. On error it only forwards the error to the callback.
 * Otherwise it closes the path and POI details and asks the map fragment to show the level,
 * converting the map's string error into a PTRBaseError.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCause

internal class PTRMapWidgetFragmentShowLevelInternalCallback(
    private val fragment: PTRMapWidgetFragment,
    private val level: Level,
    private val animationType: PTRMapAnimationType?,
    private val animated: Boolean,
    private val callback: Function1<PTRBaseError?, Unit>?
) : Function1<PTRBaseError?, Unit> {
    override fun invoke(e: PTRBaseError?) {
        if (e != null) {
            callback?.invoke(e)
            return
        }

        // The details are closed before the map moves; if mapFragment is null, show is skipped and
        // the callback is not called at all.
        fragment.closePathAndPoiDetails()

        // The remaining show parameters keep their defaults
        fragment.mapFragment?.show(level, animated, animationType = animationType ?: PTRMapAnimationType.standard) {
                error: String? ->
            return@show Unit.also { callback?.invoke(if (error != null) PTRBaseError(ErrorCause.MaplibreCameraError) else null) }
        }
    }
}
