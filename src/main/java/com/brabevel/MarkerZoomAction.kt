/*
 * Passes one stored zoom value to each marker it is invoked with, through handleZoomChange.
 */
package com.brabevel

import com.brabevel.core.map.models.PTRMapMarker

private class MarkerZoomAction(private val zoom: Double) : (PTRMapMarker) -> Unit {

    override fun invoke(ptrMapMarker: PTRMapMarker) {
        ptrMapMarker.handleZoomChange(zoom)
    }
}
