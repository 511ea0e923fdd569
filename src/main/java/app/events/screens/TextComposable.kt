/*
 * Composable lambda that draws a channel-card text label with the given text and badge colour,
 * skipping its body when Compose reports no change; both kinds render identically.
 */
package app.events.screens

import androidx.compose.runtime.Composer
import app.compose.ComposeBridge
import app.compose2.BadgeColor

class TextComposable(
    private val text: String,
    private val color: BadgeColor,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> showLabelForKindZero(composer, changed)
            else -> showLabelForOtherKinds(composer, changed)
        }
    }

    private fun showLabelForKindZero(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Reached only when changed masked by 0xb (bits 0, 1 and 3) equals 2: e.g. 6 masks to
            // 2 and skips if allowed, while 3 masks to 3 and redraws.
            composer.skipToGroupEnd()
            return
        }
        ComposeBridge.channelCardText(text, color, composer, 0)
    }

    private fun showLabelForOtherKinds(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ComposeBridge.channelCardText(text, color, composer, 0)
    }
}
