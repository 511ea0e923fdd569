/*
 * Composable lambda that draws a SessionBadge for one session, marked expired when the session's
 * end time is already past by the view model's clock. It always shows the placeholder drawable.
 */
package app.programme

import app.components.SessionBadge
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.getEndZonedDateTime
import com.galnotro.models_library.Session
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class ExpiredBadgeComposable(private val session: Session, private val viewModel: ProgrammeViewModel, private val params: Map<String, Any?>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val icon: Int = R.drawable.event_placeholder
        // A session without an end time counts as not expired. The comparison is strict, so a
        // session ending exactly now is not yet expired.
        val expired: Boolean = session.getEndZonedDateTime()?.isBefore(viewModel.getCurrentTime()) ?: false
        SessionBadge(params, Modifier, expired, icon, composer, 56, 0)
    }
}
