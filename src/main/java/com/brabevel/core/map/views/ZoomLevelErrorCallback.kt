/*
 * Logs a failed zoom change when an error string arrives and ignores null. A null zoomLevel is
 * logged as "null".
 */
package com.brabevel.core.map.views

import com.brabevel.core.nativecore.wrappers.Plog

internal class ZoomLevelErrorCallback(private val zoomLevel: Double?): (String?) -> Unit {
    override fun invoke(error: String?) {
        if (error != null) {
            Plog.e("Unable set zoom level to " + zoomLevel.toString())
        }
    }
}
