package app.compose.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Clears the profile preferences on the IO dispatcher, then sets the state to true. */
class SetVisibleStateCoroutine(private val visibleState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, ClearMyProfilePrefsCoroutine())
        // Runs only after the clearing step returns, so the state never turns true before cleanup.
        visibleState.value = true
    }
}
