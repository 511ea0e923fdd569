/*
 * Draws a session card: a round thumbnail loaded from a URL beside three stacked text lines, with
 * a full-width button underneath. Colors and text styles come from WEFTheme, and the button's
 * click handler is passed straight through from the caller.
 */
package com.galnotro.chat_library.ui.elements

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galnotro.forumevents.R
import androidx.compose.ui.res.stringResource
import com.galnotro.chat_library.ui.elements.ActionButton
import com.galnotro.chat_library.ui.theme.WEFTheme

/**
 * The empty topic here still produces a Text line, so the preview shows that blank slot.
 */
@Preview
@Composable
fun PreviewViewSession(){
    ViewSession(photoUrl = "https://images.example/api/images/sessions/a0W68000000L5ZeEAK/standard",
        title = "The Davos Agenda 2021 Welcome, 27th Crystal Awards and See Me: A Global Concert",
        date = "10 Oct 2024",
        topic = "")
}

/**
 * Every parameter has a default. If onAction is left null, null is passed to ActionButton as
 * onClick, and what happens then depends on ActionButton.
 */
@Composable
fun ViewSession(
    photoUrl : String="",
    title : String="",
    date : String="",
    topic : String="",
    onAction : (() -> Unit)?= null
){
    Column(
        verticalArrangement = Arrangement.Center
    ) {
        // Session image next to its title, date and topic
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Size is set before clip and border, so the circle and its 2dp ring fit the 64dp box.
            // Crop fills the circle without letterboxing. A null contentDescription means screen
            // readers skip the image.
            AsyncImage(model = photoUrl, contentDescription = null, modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .border(
                    2.dp,
                    WEFTheme.colors().imageBorder, CircleShape
                ),
                contentScale = ContentScale.Crop)
            Spacer(modifier = Modifier.size(8.dp))
            Column {

                // Only the title uses titleStyle. The date and topic share bodyStyle.
                Text(text = title , color = WEFTheme.colors().textPrimary,
                    style = WEFTheme.typography().titleStyle)
                Text(text = date , color = WEFTheme.colors().textPrimary,
                    style = WEFTheme.typography().bodyStyle)
                Text(text = topic , color = WEFTheme.colors().textPrimary,
                    style = WEFTheme.typography().bodyStyle)
            }
        }
        // The label is read from a string resource, so it follows the device locale.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.view_session),
            onClick = onAction
        )
    }

}
