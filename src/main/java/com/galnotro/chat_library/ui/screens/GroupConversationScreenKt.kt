/*
 * Holds one reusable composable lambda in an object, so the same instance is shared by every
 * caller. The lambda draws the request-meeting action as a calendar-plus icon followed by its text
 * label. Both sit in a row that centres its children vertically, so the icon and text line up even
 * when their heights differ.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnotro.forumevents.R
import com.galnotro.chat_library.ui.theme.WEFTheme.colors
import com.galnotro.chat_library.ui.theme.WEFTheme.typography

internal object GroupConversationScreenSingletons {
    // Calendar icon followed by the "request meeting" label
    val requestMeetingLabel: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Color.Unspecified skips tinting, so the drawable keeps its own colours, while the
            // text next to it uses the theme's actionText colour.
            Icon(
                painter = painterResource(R.drawable.icon_24_calendar_modern_add_plus),
                contentDescription = stringResource(R.string.smiley_face),
                tint = Color.Unspecified
            )
            // A fixed 4 dp gap keeps the icon and label from touching.
            Spacer(Modifier.size(4.dp))
            Text(
                text = stringResource(R.string.request_meeting),
                style = typography.actionLabel,
                color = colors.actionText
            )
        }
    }
}
