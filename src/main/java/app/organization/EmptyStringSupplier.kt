/*
 * Supplies a new mutable Compose state holding an empty string, compared by structural equality,
 * on each call.
 */
package app.organization

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object EmptyStringSupplier : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("", structuralEqualityPolicy())
    }
}
