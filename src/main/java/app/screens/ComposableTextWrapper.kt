/*
 * Restarts one of three text-and-action sheets for Compose: variant 0 picks businessCardsSheet, 1
 * picks ComposeScreens.AboutSheet, and any other value picks BusinessCardsHolder.showCard, each
 * given the same text, content and flags.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.actions.EditAction
import com.bumptech.glide.ComposeScreens
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposition entry: calls the selected sheet again with the captured arguments.
internal class ComposableTextWrapper(
    private val text: String,
    private val content: EditAction,
    private val flags: Int,
    private val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Each branch ORs 1 into the captured flags to force recomposition and ignores the changed
        // argument passed in.
        when (variant) {
            0 -> businessCardsSheet(text, content, composer, updateChangedFlags(flags or 1))
            1 -> ComposeScreens.AboutSheet(text, content, composer, updateChangedFlags(flags or 1))
            else -> app.businesscard.BusinessCardsHolder.showCard(text, content, composer, updateChangedFlags(flags or 1))
        }
    }
}
