/*
 * A layer-removal result callback that logs the error text only when the result is false.
 */
package com.brabevel.core.map.views.pathfinding

import com.brabevel.core.nativecore.wrappers.Plog

internal object RemoveLayerCallback : (Boolean, String?) -> Unit by {
    result, error ->
    if(!result) {
        Plog.e("Failed to remove markMyCarPTRMapLayer: $error")
    }
}
