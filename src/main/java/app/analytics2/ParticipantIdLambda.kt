/*
 * Function object that passes a participant id to MeetingNotifier.sendMeetingInvitation; handler
 * is its shared instance.
 */
package app.analytics2

import app.chat2.MeetingNotifier
import kotlin.jvm.internal.Lambda

class ParticipantIdLambda(arity: Int) : Lambda<Unit>(arity),
    (String) -> Unit {
    companion object {
        val handler = ParticipantIdLambda(1)
    }

    override fun invoke(participantId: String) {
        MeetingNotifier.sendMeetingInvitation(participantId)
    }
}
