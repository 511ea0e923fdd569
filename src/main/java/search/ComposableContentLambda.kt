/*
 * Stores the arguments of a search field call so it can be replayed later with a Composer: kind 0
 * replays SearchField and any other kind replays SearchTextField, both with the same stored
 * values.
 */
package search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableContentLambda(
    private val title: String,
    private val subtitle: String,
    private val style: Modifier,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>,
    private val content: Function1<Modifier, Unit>,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        composerState: Int
    ) {
        when (kind) {
            0 -> {
                // The Int passed to invoke is not read. Instead, the stored changed mask has its
                // lowest bit set and goes through updateChangedFlags, while defaults passes
                // through as stored.
                SearchField(title, subtitle, style, enabled, onClick, content, composer, updateChangedFlags(changed or 1), defaults)
            }

            else -> {
                SearchTextField(title, subtitle, style, enabled, onClick, content, composer, updateChangedFlags(changed or 1), defaults)
            }
        }
    }

}
