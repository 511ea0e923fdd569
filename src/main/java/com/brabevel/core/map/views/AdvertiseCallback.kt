package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener

/**
 * Generic callback wrapper that invokes a provided PTRListener function.
 */
internal class AdvertiseCallback(
    private val callback: (PTRListener) -> Unit
) : (PTRListener) -> Unit {

    /**
     * Forwards the listener unchanged, so any PTRListener lambda fits this type.
     */
    override fun invoke(listener: PTRListener) {
        callback.invoke(listener)
    }
}
