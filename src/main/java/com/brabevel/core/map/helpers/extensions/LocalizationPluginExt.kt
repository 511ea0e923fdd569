/*
 * Points the labels of the map's own symbol layers at a locale-specific name, such as name_en_US
 * for the en_US locale, falling back to the plain name property.
 */
package com.brabevel.core.map.helpers.extensions

import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.brabevel.core.map.models.isCustomLayer
import com.brabevel.core.map.models.isPTRLayer
import com.brabevel.core.nativecore.wrappers.Plog
import java.util.Locale

internal fun LocalizationPlugin.setPTRMapLanguage(style: Style) {
    // A style that is not fully loaded is left untouched, and this call does not retry later.
    if (!style.isFullyLoaded) {
        Plog.w("Style is not fully loaded. Cannot set locale.")
        return
    }

    // Prefer the localized name of the current locale, fall back to the default name
    val localized = Expression.coalesce(
        Expression.get("name_" + Locale.getDefault()),
        Expression.get("name"),
    )

    // Rewrites only PTR, non-custom symbol layers other than the transitions layer whose text
    // field is already an expression; layers with literal label text keep their text.
    style.layers.filter {
        it.id != "symbol_transitions_ptr" &&
            it.isPTRLayer &&
            !it.isCustomLayer &&
            (it is SymbolLayer) &&
            it.textField.isExpression
    }
        .let { symbolLayers ->
            symbolLayers.forEach { s ->
                s.setProperties(PropertyFactory.textField(localized))
            }
        }
}
