package app.participants

import androidx.compose.runtime.Composable
import app.participants.EditAction

/**
 * Both parameters are ignored, so the text and action passed in have no effect.
 */
internal object NoOpComposable {
    @Composable
    fun render(s: String, action: EditAction) {
        // intentionally empty — composable that does nothing, used as a lambda target
    }
}
