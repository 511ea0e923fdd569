package app.ui.notifications

import androidx.compose.runtime.Composer
import app.edit.EditAction

// Composable slot that renders nothing; it only skips its group when allowed
object EmptyTextFieldLambda : (String, EditAction, Composer, Int) -> Unit {
    override fun invoke(text: String, action: EditAction, composer: Composer, changed: Int) {
        // When the changed mask does not match, it still returns without emitting anything.
        if ((changed and 0x281) == 128) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
