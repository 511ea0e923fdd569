package com.brabevel.core.util.internal

import java.util.Locale

/**
 * The POI attribute that holds the POI's name in the device's language.
 */
internal val localizedPoiNameAttributeKey: String
    get() = "name_" + Locale.getDefault().language
