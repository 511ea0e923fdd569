/*
 * Lists the actions a POI detail button can request, and turns an integer ordinal from native code
 * back into an entry.
 */
package com.brabevel.core.map.models

import com.brabevel.core.util.JniAccess

@JniAccess(method = ["getButtons"], source = ["Poi.cpp"])
public enum class PoiDetailButtonAction {
    unknown,
    href,
    tel,
    mailto,
    custom;

    public companion object {
        /**
         * An ordinal outside 0..4, such as 7 or -1, falls back to unknown, so reordering the
         * entries changes the mapping.
         */
        @JvmStatic
        @JniAccess(method = ["getButtons"], source = ["Poi.cpp"])
        public fun fromOrdinal(ordinal: Int): PoiDetailButtonAction =
                values().find { it.ordinal == ordinal }
                        ?: PoiDetailButtonAction.unknown
    }
}
