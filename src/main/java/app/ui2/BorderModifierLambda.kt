/*
 * Builds a click-handling modifier during composition. It reads an indication from
 * GpsLocationProviderClient.localIndication, reuses or creates a remembered ClickHandler, and
 * passes both, with the stored enabled flag, label, shape and onClick, to a_2.j inside one
 * replaceable group.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class BorderModifierLambda(
    private val enabled: Boolean,
    private val label: String,
    private val shape: SemanticRole,
    private val onClick: () -> Unit,
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-756081143)
        val indication = composer.consume(GpsLocationProviderClient.localIndication)
        composer.startReplaceableGroup(-492369756)
        val remembered = composer.rememberedValue()
        // Composer.Empty marks a slot that has not been filled yet, so a handler is created on
        // first use, and later passes reuse the stored value.
        val clickHandler = if (remembered === Composer.Empty) ClickHandlerFactory.createRemembered(composer) else remembered
        composer.endReplaceableGroup()
        // The click behaviour starts from a fresh Modifier, not from the receiver.
        val result = androidx.compose.foundation.a_2.j(Modifier, clickHandler as ClickHandler, indication, enabled, label, shape, onClick)
        composer.endReplaceableGroup()
        return result
    }
}
