package app.events.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.compose.ComposeBridge

/**
 * Kinds 0 to 2 draw a "View all" label: the events list's sections' trailing slot (0 my events, 1
 * upcoming, 2 past), each opening its tab of the events listing. Every other value, including
 * negatives, takes the default button.
 */
class ViewAllButton(
    private val onClick: NavHostController,
    private val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> showViewAllForKindZero(composer, changed)
            1 -> showViewAllForKindOne(composer, changed)
            2 -> showViewAllForKindTwo(composer, changed)
            else -> showDefaultButton(composer, changed)
        }
    }

    private fun showViewAllForKindZero(
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Kinds 0, 1 and 2 differ only in the number given to NavigationStep with onClick: 15, 16 and 17.
        ComposeBridge.clickableLabel(
            "View all",
            0L,
            app.compose.screens.NavigationStep(onClick, 15),
            composer,
            6,
            2
        )
    }

    private fun showViewAllForKindOne(
        composer: Composer,
        changed: Int
    ) {
        // Each kind repeats the skip check before drawing.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ComposeBridge.clickableLabel(
            "View all",
            0L,
            app.compose.screens.NavigationStep(onClick, 16),
            composer,
            6,
            2
        )
    }

    private fun showViewAllForKindTwo(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ComposeBridge.clickableLabel(
            "View all",
            0L,
            app.compose.screens.NavigationStep(onClick, 17),
            composer,
            6,
            2
        )
    }

    private fun showDefaultButton(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The default branch passes 19 instead and draws no "View all" text.
        ComposeBridge.eventsLink(
            0,
            0,
            app.compose.screens.NavigationStep(onClick, 19),
            composer,
            0,
            3
        )
    }

}
