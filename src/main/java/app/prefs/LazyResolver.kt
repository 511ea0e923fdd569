/*
 * Produces a value on every invoke, with kind choosing between opening shared preferences, asking
 * a KeyedLookup, or building a FieldSpec array. Nothing is cached, so each call repeats the work.
 */
package app.prefs

import android.content.Context

import specs.FieldSpec
import specs.SpecDefaults
import specs.ValueMode

import holders.SpecHolder

import functions.Action

import pp.KeyedLookup

import app.flow2.BuildersKt

class LazyResolver(
    val size: Int,
    val kind: Int,
    val key: CharSequence,
    val source: Any
) : Action<Any> {
    /**
     * Fixes kind 2 and size 3, so source must hold at least three names.
     */
    constructor(key: String, source: SpecHolder) : this(3, 2, key, source)

    override fun invoke(): Any {
        return when (kind) {
            // size serves as the preferences mode here, and key must be a String or the cast
            // throws.
            0 -> (source as Context).getSharedPreferences(key as String, size)
            1 -> (source as KeyedLookup).resolve(size, key)
            // One spec per entry, named "<key>.<entry name>"
            else -> Array<FieldSpec>(size) {
                // With key "a" and names x, y, z this yields a.x, a.y, a.z. A names array shorter
                // than size throws.
                BuildersKt.build(
                    key as String + "." + (source as SpecHolder).names[it],
                    SpecDefaults.DEFAULT,
                    arrayOf<FieldSpec>(),
                    ValueMode.DEFAULT
                )
            }
        }
    }
}
