/*
 * Null-skipping JSONObject writers and converters from Kotlin collections to org.json values.
 */
package com.galnotro.connectivity_library

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON writers for saveAuthState, in the form AuthState.jsonDeserialize reads back: a null value
 * leaves its key out.
 */
fun JSONObject.putString(key: String, value: String?) {
    if (value != null) put(key, value)
}

/**
 * Always writes the value, so the key is present even when the string is empty.
 */
fun JSONObject.putNonNullString(key: String, value: String) {
    put(key, value)
}

fun JSONObject.putUri(key: String, value: Uri?) {
    if (value != null) put(key, value.toString())
}

fun JSONObject.putLong(key: String, value: Long?) {
    if (value != null) put(key, value)
}

fun JSONObject.putJsonObject(key: String, value: JSONObject?) {
    if (value != null) put(key, value)
}

fun JSONObject.putJsonArray(key: String, value: JSONArray?) {
    if (value != null) put(key, value)
}

/**
 * Each entry becomes a string property, and map keys are unique, so no entry overwrites another.
 */
fun Map<String, String>.toJsonObject(): JSONObject = JSONObject().also { json ->
    for ((key, value) in this) json.put(key, value)
}

/**
 * Each item is stored as its toString(), so a null item is stored as the string "null".
 */
fun Iterable<*>.toJsonArray(): JSONArray = JSONArray().also { array ->
    for (item in this) array.put(item.toString())
}
