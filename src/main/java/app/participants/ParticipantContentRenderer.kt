/*
 * Composes one participant screen section chosen by caseIndex and passes the participant and edit
 * callbacks on. Indexes 1 to 3 give the about section, about sheet and meeting request sheet. Any
 * other index except 0 gives the interests section. modifierFlags is stored but not read here.
 */
package app.participants

import androidx.compose.runtime.Composable
import app.edit.EditAction
import com.galnotro.models_library.Participant

class ParticipantContentRenderer(
    private val participant: Participant,
    private val callbacks: EditAction,
    private val modifierFlags: Int,
    private val caseIndex: Int
) {

    @Composable
    fun render() {
        when (caseIndex) {
            0 -> com.bumptech.glide.c_2.u0(participant, callbacks)
            1 -> app.members.ParticipantScreenKt.AboutSection(participant, callbacks)
            2 -> app.members.ParticipantScreenKt.AboutSheet(participant, callbacks)
            3 -> app.members.ParticipantScreenKt.MeetingRequestSheet(participant, callbacks)
            else -> app.members.ParticipantScreenKt.InterestsSection(participant, callbacks)
        }
    }
}
