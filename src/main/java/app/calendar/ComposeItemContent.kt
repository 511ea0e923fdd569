/*
 * Compose content for an item scope: when the flags check passes and the composer is skipping, the
 * group is skipped; otherwise it shows a BlankSpace with a modifier built from Modifier and 40f.
 */
package app.calendar

import androidx.compose.ui.Modifier
import app.lambdas.ItemScope
import app.state.ComposeHost
import app.state.ComposeHostImpl
import app.ui.compose.BlankSpace
import kotlin.jvm.functions.Function3

internal object ComposeItemContent : Function3<ItemScope, ComposeHost, Int, Unit> {
    override fun invoke(p0: ItemScope, composer: ComposeHost, flags: Int) {
        // Skip the group when nothing changed since the last composition.
        if ((flags and 0x51) == 16 && (composer as ComposeHostImpl).isSkipping()) {
            composer.skipGroup()
        } else {
            BlankSpace.show(androidx.compose.foundation.layout.c_2.l(Modifier, 40f), composer, 6)
        }
    }
}
