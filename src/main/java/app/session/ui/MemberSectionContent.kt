/*
 * Shows a session's members in an item group and picks the layout by mode.
 */
package app.session.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import avatars.AvatarItem
import com.galnotro.forumevents.R
import com.galnotro.models_library.Member
import people.AvatarList
import people.MemberList

@Composable
fun MemberSectionContent(
    mode: Int,
    members: List<Member>,
) {
    when (mode) {
        // Mode 0 lists the members under the forum-contact message with no icon, and any other
        // mode shows them as avatars.
        0 -> {
            ItemGroup(
                modifier = Modifier,
                icon = null,
                description = stringResource(R.string.message_the_forum_contact_responsible_for_this_session),
                content = { MemberList(members) },
            )
        }

        else -> {
            // A member without a thumbnail gets an empty URL and keeps its initials.
            val avatars = members.map { member -> AvatarItem(member.thumbnailUrl ?: "", member.initials) }
            // The title, icon and description are fixed here and are not taken from the members.
            ItemGroup(
                modifier = Modifier,
                title = "Group title longer and much more interesting to check where the cu is done",
                icon = R.drawable.icon_24_mute_black,
                description = "List of items in group",
                content = { AvatarList(avatars) },
            )
        }
    }
}
