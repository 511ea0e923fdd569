/*
 * Composable for a participant row's action label. mode picks between the stop-following and
 * remove-from-shortlist texts. A click runs a ParticipantActionLambda built from the same member
 * and row scope. It passes mode 0 or 1 unchanged and passes 2 for any other mode, and
 * ParticipantActionLambda handles 2 the same way as 0. The label's colour and style are the same
 * in every branch.
 */
package app.participants

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galnotro.forumevents.R
import com.galnotro.models_library.Member
import participants.ParticipantRowScope
import style.appTextStyles
import theme.Blossom

class ParticipantRowLambda(
    private val mode: Int,
    private val member: Member,
) {

    @Composable
    operator fun invoke(invoker: ParticipantRowScope) {
        // Only mode 1 differs in text and action; every other value shows the stop-following
        // label.
        when (mode) {
            // Stop following
            0 -> {
                // A new click handler object is built on each recomposition, capturing the current
                // member and the row scope passed in.
                Text(
                    text = stringResource(R.string.stop_following),
                    modifier = Modifier.clickable(
                        onClick = ParticipantActionLambda(member, invoker, 0),
                    ),
                    color = Blossom,
                    style = appTextStyles().label,
                )
            }
            // Remove from shortlist
            1 -> {
                Text(
                    text = stringResource(R.string.remove_from_my_shortlist),
                    modifier = Modifier.clickable(
                        onClick = ParticipantActionLambda(member, invoker, 1),
                    ),
                    color = Blossom,
                    style = appTextStyles().label,
                )
            }
            // Stop following
            else -> {
                // 2 is passed explicitly, whatever the actual mode value was, and it reaches the
                // same branch as 0 in the action.
                Text(
                    text = stringResource(R.string.stop_following),
                    modifier = Modifier.clickable(
                        onClick = ParticipantActionLambda(member, invoker, 2),
                    ),
                    color = Blossom,
                    style = appTextStyles().label,
                )
            }
        }
    }
}
