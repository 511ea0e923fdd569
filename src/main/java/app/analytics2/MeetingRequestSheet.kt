/*
 * Composes the body of a bottom sheet for the sheet tag it is given, and first records that tag
 * and the edit action in the shared sheet and actions holders. When the tag is the meeting-request
 * creation tag and a participant is set, it remembers a random UUID string in its slot and passes
 * it to CreateMeetingRequestSheet. It also passes a Member built from the participant. kind picks
 * the group keys and the id callback handed to that sheet. Any other tag composes a single fixed
 * call instead. invoke only forwards to sheetContent.
 */
package app.analytics2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import app.compose.screens.RouteIdAction
import app.meetingrequest.CreateMeetingRequestSheet
import app.state.EditAction
import com.galnotro.models_library.Member
import com.galnotro.models_library.Participant
import java.util.UUID
import kotlin.jvm.internal.Lambda

class MeetingRequestSheet(
    val sheet: MutableState<String?>,
    val actions: MutableState<EditAction?>,
    val participant: MutableState<Participant?>,
    val kind: Int
) : Lambda<Unit>(4),
    (String, EditAction, Composer, Int) -> Unit {

    fun sheetContent(sheetTag: String, action: EditAction, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left a field of changed at zero, the composer is asked: the tag uses
        // bits 0xe and stores 4 if changed or 2 if the same, and the action uses bits 0x70 with 32
        // or 16.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(sheetTag)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(action)) 32 else 16)
        }
        // Skips when tag and actions are unchanged
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Both holders are written before the tag is tested, and the test reads the tag back from
        // the holder.
        sheet.value = sheetTag
        actions.value = action
        if (sheet.value == "MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET") {
            composer.startReplaceableGroup(if (this.kind == 0) -528497854 else -1707241712)
            val participant1: Participant? = participant.value
            if (participant1 != null) {
                // Remembered id of the meeting request being created
                composer.startReplaceableGroup(-492369756)
                // On the first composition the slot holds Composer.Empty, so a new UUID is stored;
                // later recompositions reuse the same value while this group stays in the
                // composition.
                var state = composer.rememberedValue()
                if (state === Composer.Empty) {
                    state = com.bumptech.glide.d_2.J(UUID.randomUUID().toString(), structuralEqualityPolicy())
                    composer.updateRememberedValue(state)
                }
                composer.endReplaceableGroup()
                // actions.value was just assigned from the non-null action parameter, so the !!
                // holds here.
                CreateMeetingRequestSheet(
                    "MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET", Member(
                        participant1.id, participant1.fullName
                    ),
                    actions.value!!,
                    state as MutableState<String>,
                    (if (this.kind == 0) ParticipantIdLambda.handler else RouteIdAction.ROUTE_ID_ACTION) as (String) -> Unit,
                    composer,
                    27712,
                    0
                )
            }
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(if (this.kind == 0) -528497040 else -1707240899)
            y.s_2.a(androidx.compose.foundation.layout.c_2.l(z0.o_2.b, 1f), composer, 6)
            composer.endReplaceableGroup()
        }
    }

    override fun invoke(p1: String, p2: EditAction, p3: Composer, p4: Int) {
        sheetContent(p1, p2, p3, p4)
    }
}
