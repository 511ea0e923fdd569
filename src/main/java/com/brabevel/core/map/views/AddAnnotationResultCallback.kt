/*
 * Result handler for a single-marker add: on success the marker is stored under its id in
 * fragment.annotations, and on failure the message is logged and nothing is recorded.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.nativecore.wrappers.Plog

class AddAnnotationResultCallback(
    private val fragment: PTRMapFragment,
    private val marker: PTRMapViewMarker
) : (Boolean, String) -> Unit {

    override operator fun invoke(success: Boolean, message: String) {
        if (success) {
            fragment.annotations[marker.id] = marker
        } else {
            Plog.e("Unable to add the annotation: $message")
        }
    }
}
