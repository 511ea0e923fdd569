@file:JvmName("ContextExtKt")

package com.brabevel.core.util.internal

import android.content.Context
import android.os.PowerManager
import com.brabevel.core.poi.models.Poi
import java.util.Locale

internal val Context.isScreenInteractive: Boolean
    get() {
        val powerManager = this.getService<PowerManager>(Context.POWER_SERVICE)

        return !powerManager.isInteractive
    }

/**
 * Unchecked cast: a wrong T fails only where the result is used.
 */
internal inline fun <reified T> Context.getService(serviceName: String): T =
    getSystemService(serviceName) as T

/**
 * True when the device lacks the named feature.
 */
fun Context.missingSystemFeature(name: String) = !this.packageManager.hasSystemFeature(name)

/**
 * Returns the localized Poi name from attributes, base on the device's locale (language and country),
 * or the default name of the poi if not found.
 *
 * i.e. if name_de_DE exists and the device's locale is German-Germany, name_de_DE will be returned.
 */
internal fun getLocalizedPoiName(poi: Poi) =
    poi.attributes.takeIf { it.containsKey(getLocalizedPoiNameAttributeKey()) }
        ?.get(getLocalizedPoiNameAttributeKey()) as? String ?: poi.name

/**
 * Returns to localized Poi name attribute key, base on the device's locale (language and country).
 * i.e. name_de_DE
 */
internal fun getLocalizedPoiNameAttributeKey() = "name_${Locale.getDefault()}"
