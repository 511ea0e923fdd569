/*
 * Three shared factories for remembered values. Kinds 0 and 2 build a new empty string state on
 * each call, and kind 1 returns Unit without side effects.
 */
package app.meetingrequest

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

// Shared no-argument factories: kinds 0 and 2 create an empty text state, kind 1 does nothing.
internal class PlaceholderFactory(
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each call for kinds 0 and 2 makes a new state, so the shared instances below never hand out
     * the same state twice.
     */
    override fun invoke(): Any? {
        val remember =
            when (kind) {
                0 -> mutableStateOf("", structuralEqualityPolicy())
                1 -> Unit
                else -> mutableStateOf("", structuralEqualityPolicy())
            }
        return remember
    }

    internal companion object {
        @JvmField
        val emptyTextState: PlaceholderFactory = PlaceholderFactory(0)

        @JvmField val noOpAction: PlaceholderFactory = PlaceholderFactory(1)

        @JvmField val blankTextState: PlaceholderFactory = PlaceholderFactory(2)
    }
}
