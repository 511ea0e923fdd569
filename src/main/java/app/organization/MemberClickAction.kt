/*
 * Turns a click on a member row into a no-argument callback. Every branch passes the navigation
 * controller and the member's id to c_2.p1, and only eventId 2 also sends an invitation for that
 * member.
 */
package app.organization

import androidx.navigation.NavController
import com.bumptech.glide.c_2
import com.galnotro.models_library.Member
import app.ui.components.EventItem
import app.ui.components.EventItemType
import search.SearchScreenKt

/**
 * Action handler for when a member item is clicked.
 */
class MemberClickAction(
    private val selectionState: NavController,
    private val member: Member,
    private val eventId: Int
) : () -> Unit {
    /**
     * Handles navigation and invitation logic when a member item is clicked.
     */
    override operator fun invoke() {
        when (eventId) {
            0 -> c_2.p1(selectionState, member.id)
            1 -> c_2.p1(selectionState, member.id)
            2 -> {
                c_2.p1(selectionState, member.id)
                // Runs after the c_2.p1 call. It builds a Participant EventItem from the member's
                // id, full name and photo URL and passes it to sendInvitations on the shared
                // SearchScreenKt view model.
                SearchScreenKt.viewModel.sendInvitations
                    .invoke(
                        EventItem(
                            id = member.id,
                            name = member.fullName,
                            email = "",
                            imageUrl = member.photoUrl,
                            role = EventItemType.Participant,
                        )
                    )
            }
            else -> c_2.p1(selectionState, member.id)
        }
    }
}
