/*
 * Restart lambda that redraws a session row, choosing the composable by mode and using the flags
 * captured at creation.
 */
package app.session.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.galnotro.models_library.Session

class SessionRowLambda(
    private val mode: Int,
    private val session: Session,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (mode) {
            // Mode 0 shows the date and time, and any other mode shows the header.
            0 -> SessionDateTime(session, composer, updateChangedFlags(changedFlags or 1))
            else -> SessionHeader(session, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
