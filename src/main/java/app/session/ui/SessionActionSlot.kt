/*
 * Composable slot content that renders a single session section chosen by the variant fixed at
 * construction, using the held session and navController.
 */
package app.session.ui

import androidx.compose.runtime.Composer
import c7.r_2
import com.galnotro.models_library.Session

class SessionActionSlot(private val variant: Int, private val navController: r_2, private val session: Session) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
            // Variant 0 shows SessionLocation, and any other value, negative ones included, shows
            // IndoorMapPreview. Each passes the fixed changed value 72 rather than forwarding the
            // incoming changed argument.
            when(variant) {
                0 -> {
                    SessionLocation(
                        session = session,
                        navController = navController,
                        composer = composer,
                        changed = 72
                    )
                }
                else -> {
                    IndoorMapPreview(
                        session = session,
                        navController = navController,
                        composer = composer,
                        changed = 72
                    )
                }
            }
    }
}
