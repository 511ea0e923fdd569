/*
 * Draws a stack of medium-sized avatars with the accent colour scheme. The list's element type is
 * chosen by participantType. With 0, the list holds participants. They are deduplicated by id and
 * turned into stack items with the participant placeholder. Any other value expects ready-made
 * SquareStackItemData and uses the event placeholder. Type 1 and all other values render
 * identically.
 */
package app.organization

import androidx.compose.runtime.Composer
import app.ui.components.AvatarColorScheme
import app.ui.components.AvatarSize
import app.ui.components.SquareStackItemData
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant

/**
 * ParticipantAvatarsContent - Displays participant avatars in a stack layout.
 */
internal class ParticipantAvatarsContent(
    private val participants: List<*>,
    private val participantType: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The suppression covers the unchecked list casts in every branch; a list whose elements do
     * not match the expected type fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        when (participantType) {
            0 -> {
                // Each branch runs its own skip test: with no reported change and a skipping
                // composer, the stack is not redrawn.
                if (`$changed` and 11 == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // distinctBy keeps the first entry for each id, so ids [a, b, a] give two
                    // avatars, a then b. A missing photo URL becomes an empty image string.
                    val itemData = (participants as List<Participant>)
                        .distinctBy { it.id }
                        .map { 
                            SquareStackItemData(
                                image = it.photoUrl ?: "",
                                initials = it.initials
                            )
                        }
                    showAvatarStack(
                        itemData = itemData,
                        size = AvatarSize.Medium,
                        placeHolder = R.drawable.participant_empty,
                        colorScheme = AvatarColorScheme.Accent,
                    )
                }
            }

            // The list is passed through unchanged, so its elements must already be
            // SquareStackItemData.
            1 -> {
                if (`$changed` and 11 == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    showAvatarStack(
                        itemData = participants as List<SquareStackItemData>,
                        size = AvatarSize.Medium,
                        placeHolder = R.drawable.event_placeholder,
                        colorScheme = AvatarColorScheme.Accent,
                    )
                }
            }

            else -> {
                // Identical to the type 1 branch, so any unlisted type value still renders an
                // event-placeholder stack.
                if (`$changed` and 11 == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    showAvatarStack(
                        itemData = participants as List<SquareStackItemData>,
                        size = AvatarSize.Medium,
                        placeHolder = R.drawable.event_placeholder,
                        colorScheme = AvatarColorScheme.Accent
                    )
                }
            }
        }
    }
}
