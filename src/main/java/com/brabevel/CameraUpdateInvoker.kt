/*
 * Wraps one camera update request so that running it hands the request to CameraRegistry.
 */
package com.brabevel

import com.brabevel.core.map.helpers.PTRCameraUpdateRequest

private class CameraUpdateInvoker(private val request: PTRCameraUpdateRequest) : () -> Unit {

    override fun invoke() {
        CameraRegistry.addCameraRequest(request)
    }
}
