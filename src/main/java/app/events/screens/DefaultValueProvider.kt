/*
 * Supplies a new mutable state holding an empty string, compared structurally, through one shared
 * instance.
 */
package app.events.screens

class DefaultValueProvider : () -> Any {
    override fun invoke(): Any {
        return androidx.compose.runtime.mutableStateOf("", androidx.compose.runtime.structuralEqualityPolicy())
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultValueProvider()
    }
}
