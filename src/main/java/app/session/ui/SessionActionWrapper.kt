/*
 * Composable content that draws one of four session sections, chosen by the variant fixed at
 * construction. Each branch forwards the stored changedFlags, not the incoming changed argument,
 * after setting the lowest bit and passing the result through Compose's updateChangedFlags.
 */
package app.session.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import c7.r_2
import com.galnotro.models_library.Session

class SessionActionWrapper(private val session: Session, private val navController: r_2, private val changedFlags: Int, private val variant: Int) : Function2<Composer, Int, Unit> {

    /**
     * This shorter constructor always selects variant 1, the OrganizedBySection branch.
     */
    constructor(changedFlags: Int, navController: r_2, session: Session) : this(session, navController, changedFlags, 1)

    override fun invoke(composer: Composer, changed: Int): Unit {
            // Example: with changedFlags 6, each branch passes updateChangedFlags(6 or 1), which
            // is updateChangedFlags(7).
            when(variant) {
                0 -> {
                    SessionLocation(
                        session = session,
                        navController = navController,
                        changed = updateChangedFlags(changedFlags or 1),
                        composer = composer
                    )
                }
                1 -> {
                    OrganizedBySection(
                        session = session,
                        navController = navController,
                        changed = updateChangedFlags(changedFlags or 1),
                        composer = composer
                    )
                }
                2 -> {
                    IndoorMapPreview(
                        session = session,
                        navController = navController,
                        changed = updateChangedFlags(changedFlags or 1),
                        composer = composer
                    )
                }
                else -> {
                    // Any variant other than 0, 1 or 2, including a negative one, falls through to
                    // SessionBottomBar.
                    SessionBottomBar(
                        session = session,
                        navController = navController,
                        changed = updateChangedFlags(changedFlags or 1),
                        composer = composer
                    )
                }
            }
    }
}
