package app.participants

import androidx.compose.runtime.Composable
import app.media.MediaSupportUtil
import app.resources.StringResources
import app.scan.Text
import app.ui.compose.ColumnScope2
import app.ui.modifier.EmptyModifier
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant

/**
 * Case 0 and every other index render the same two texts; only the headline's colour and style
 * sources differ.
 */
class ParticipantSheetContent(
    private val participant: Participant,
    private val caseIndex: Int
) {

    @Composable
    fun ColumnScope2.drawSheetContent(): Unit = when (caseIndex) {

        0 -> {
            // A missing first name is formatted as an empty string, so the headline still shows.
            Text(
                text = StringResources.formatted(
                    R.string.about_something,
                    arrayOf(participant.firstName ?: "")
                ),
                color = MediaSupportUtil.currentLocalSession().textPrimary,
                style = MediaSupportUtil.currentLocalRequestConfig().headline
            )
            // A null profile renders as empty text, so both texts are always laid out.
            Text(
                text = participant.profile ?: "",
                modifier = androidx.compose.foundation.a_2.p(
                    androidx.compose.foundation.layout.c_2.e(EmptyModifier, 1.0f),
                    androidx.compose.foundation.a_2.n(1)
                ),
                color = MediaSupportUtil.currentLocalSession().textSecondary,
                style = MediaSupportUtil.currentLocalRequestConfig().body
            )
        }

        else -> {
            Text(
                text = StringResources.formatted(
                    R.string.about_something,
                    arrayOf(participant.firstName ?: "")
                ),
                color = MediaSupportUtil.currentLocalSettings().textAccent,
                style = MediaSupportUtil.currentLocalPlayerSettings().headline
            )
            Text(
                text = participant.profile ?: "",
                modifier = androidx.compose.foundation.a_2.p(
                    androidx.compose.foundation.layout.c_2.e(EmptyModifier, 1.0f),
                    androidx.compose.foundation.a_2.n(1)
                ),
                color = MediaSupportUtil.currentLocalSession().textSecondary,
                style = MediaSupportUtil.currentLocalRequestConfig().body
            )
        }
    }
}
