/*
 * Renders a contact card. The card has a circular, bordered profile photo loaded from photoUrl
 * next to the person's full name. Below them is a full-width action button whose label is a string
 * resource. Colours and text style come from WEFTheme, and a tap on the button goes to the
 * caller's onAction.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galnotro.forumevents.R
import com.galnotro.chat_library.ui.theme.WEFTheme

@Composable
fun ViewContact(
    id: String = "",
    photoUrl: String = "",
    thumbnailUrl: String = "",
    organizationName: String = "",
    positionTitle: String = "",
    fullName: String = "",
    onAction: (() -> Unit)? = null,
) {
    Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row spans the full width and centres its children vertically, so the name lines up
        // with the middle of the 48 dp photo.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here: the 48 dp square is clipped to a circle before the 2 dp
            // circular border is drawn. Crop fills the square, so non-square photos still cover
            // the whole circle.
            AsyncImage(
                model = photoUrl, contentDescription = null,
                modifier = Modifier.size(48.dp)
                    .clip(CircleShape)
                    .border(2.dp, WEFTheme.colors().border, CircleShape),
                contentScale = ContentScale.Crop,
            )
            // Inside a Row only this spacer's width counts, giving an 8 dp gap between photo and
            // name.
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = fullName,
                color = WEFTheme.colors().textPrimary,
                style = WEFTheme.typography().title,
            )
        }
        // The button sits below the row, not inside it, and gets onAction unchanged, including
        // null.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.view_contact),
            onClick = onAction,
        )
    }
}

@Preview
@Composable
fun ViewContactPreview() {
    ViewContact(
        id = "0010X00004KFKlkQAH",
        photoUrl = "https://images.example/api/images/profiles/0010X00004KFKlkQAH/standard",
        thumbnailUrl = "https://images.example/api/images/",
        organizationName = "Example Organization",
        positionTitle = "Mobile Engineering Lead",
        fullName = "Alex Example",
    )
}
