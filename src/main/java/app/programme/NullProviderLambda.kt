/*
 * Factory whose every call returns a fresh MutableState starting at null.
 */
package app.programme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object NullProviderLambda : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = mutableStateOf(null)
}
