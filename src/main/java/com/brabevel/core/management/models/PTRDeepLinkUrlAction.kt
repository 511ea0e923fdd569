package com.brabevel.core.management.models

import java.util.Locale

enum class PTRDeepLinkUrlAction {
    Maps, Wayfinding, Mcar, Car;

    companion object {
        fun getActionFromString(action: String): PTRDeepLinkUrlAction {
            try {
                // Only the first letter is uppercased, so "mcar" matches Mcar, but "MCAR", "mCar",
                // an empty string or anything unknown falls back to Maps.
                val actionParsed = action.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                return PTRDeepLinkUrlAction.valueOf(actionParsed)
            } catch (ex: IllegalArgumentException) {
                // catch silently, action can be anything and valueOf throws
                // IllegalArgumentException if the action is not present in the enum
                return Maps
            }
        }
    }
}
