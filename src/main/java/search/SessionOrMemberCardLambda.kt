/*
 * Renders one search result as a card chosen by the kind fixed at construction: kind 0 shows a
 * SessionCard and any other kind shows a MemberCard. Both cards route taps through a click action
 * that carries the navigation controller, the item and kind 2. Only the first argument is read.
 */
package search

import app.members.SessionClickAction
import app.organization.MemberClickAction
import com.galnotro.forumevents.data.models.formatSessionDateRange
import com.galnotro.models_library.Member
import com.galnotro.models_library.Session
import app.navigation.NavigationController

class SessionOrMemberCardLambda(
    private val navigation: NavigationController,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Session item throws here, so a kind 0 instance must only receive
                // sessions.
                val session = p1 as Session
                // The date range is formatted with "d MMMM, HH:mm". The card always shows the date
                // and is never marked live, bookmarked, selected or past, with no label or
                // divider.
                SessionCard(
                    photoUrl = session.photoUrl,
                    title = session.name,
                    subTitle = formatSessionDateRange(session, "d MMMM, HH:mm"),
                    label = null,
                    isLive = false,
                    isBookmarked = false,
                    isSelected = false,
                    isPast = false,
                    showDivider = false,
                    showDate = true,
                    onClick = SessionClickAction(
                        kind = 2,
                        navigation = navigation,
                        session = session
                    )
                )
            }

            else -> {
                // The same precondition applies here: the item must be a non-null Member.
                val member = p1 as Member
                MemberCard(
                    photoUrl = member.photoUrl,
                    title = member.fullName,
                    subTitle = member.positionTitle,
                    company = member.organizationName,
                    onClick = MemberClickAction(
                        navigation = navigation,
                        member,
                        kind = 2
                    )
                )
            }
        }
    }

}
