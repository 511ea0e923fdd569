/*
 * Replays an artistDetails call with the arguments captured at construction, so it can run again
 * later with a fresh composer.
 */
package app.businesscard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.navigation.Navigator

class BusinessCardSheetContent(
    private val values: Navigator,
    private val model: String,
    private val callback: Boolean,
    private val highlightSelected: Boolean,
    private val onDismiss: Function1<*, *>,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, index: Int) {
        // The stored changed flags are given bit 0, which forces the call to run instead of
        // skipping, and then passed through updateChangedFlags. The index argument is not used.
        artistDetails(
            this.values,
            this.model,
            this.callback,
            this.highlightSelected,
            this.onDismiss,
            composer,
            updateChangedFlags(this.changed or 1),
            this.defaultFlags
        )
    }
}
