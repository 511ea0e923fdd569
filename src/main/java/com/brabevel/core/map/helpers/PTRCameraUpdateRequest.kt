/*
 * Pairs a camera update with its request type and a completion callback.
 */
package com.brabevel.core.map.helpers

import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.brabevel.core.map.models.CameraRequestType
import java.util.UUID

data class PTRCameraUpdateRequest(
    val cameraUpdate: CameraUpdate,
    val cameraRequestType: CameraRequestType = CameraRequestType.Move,
    val onComplete: Function1<*, *>
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; each instance,
     * including a copy, gets a fresh id.
     */
    val uuid = UUID.randomUUID().toString()
}
