package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits for the pending delay, if one is set, then hands the current text to [onClick]
 * and sets the next delay to 500 ms.
 */
internal suspend fun PeriodicUpdateCoroutine(
    onClick: (String) -> Unit,
    state: MutableState<Long?>,
    viewModel: MutableState<String>,
) {
    // A null delay on the first run sends the text immediately. Every later run waits 500 ms
    // first.
    state.value?.let { timeInMillis ->
        delay(timeInMillis)
    }
    onClick.invoke(viewModel.value)
    state.value = 500L
}
