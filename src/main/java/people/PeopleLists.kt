package people

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.ui.components.SquareStackItemData
import app.ui.widgets.MemberRow
import app.ui.widgets.SquareStack
import avatars.AvatarItem
import com.galnotro.models_library.Member

/*
 * People lists of a group (written from their caller, app.session.ui.MemberSectionContent).
 */

/** The avatars stacked, as the session's sections stack their people. */
@Composable
fun AvatarList(avatars: List<AvatarItem>) {
    SquareStack(avatars.map { SquareStackItemData(it.url, it.initials) })
}

/** The members one under the other; the call gives them no action. */
@Composable
fun MemberList(members: List<Member>) {
    Column {
        members.forEach { member -> MemberRow(member) {} }
    }
}
