/*
 * Renders a list of members inside a column scope and picks the layout from eventId. A value of 0
 * gives a Column of ShowPopupMenu rows, all composed at once, and any other value gives a
 * LazyColumn whose content comes from ResultListBuilder.
 */
package app.organization

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.calendar2.ShowPopupMenu
import app.members.ResultListBuilder
import com.galnotro.models_library.Member

/**
 * Manages the section for member lists.
 */
class MemberListSection(
    private val members: List<Member>,
    private val selectionState: NavController,
    private val eventId: Int
) {
    /**
     * Displays the members either as a plain column or as a lazy list.
     */
    @Composable
    fun ColumnScope.renderContent() {
        if (eventId == 0) {
            Column {
                // Each row's click handler is built with eventId 0, so it takes the
                // navigation-only branch of MemberClickAction and never the invitation branch.
                members.forEach { member ->
                    ShowPopupMenu(
                        imageUrl = member.thumbnailUrl,
                        name = member.fullName,
                        positionTitle = member.positionTitle,
                        companyName = member.organizationName,
                        initials = member.initials,
                        onClick = MemberClickAction(
                            eventId = 0,
                            selectionState = selectionState,
                            member = member
                        )
                    )
                }
            }
        } else {
            // Any non-zero eventId lands here. ResultListBuilder always receives the fixed value
            // 2, whatever eventId was.
            LazyColumn(content = ResultListBuilder(members, selectionState, 2))
        }
    }
}
