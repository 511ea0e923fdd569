/*
 * Renders an event card from an EventMessage as one left-aligned column. The column holds a
 * full-width photo with rounded, bordered corners, then the event name, a date range, a "city,
 * country" line and a full-width action button. Text is read directly from the message fields and
 * string resources, with colours and typography from WEFTheme.
 */
package com.galnotro.chat_library.ui.elements

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.galnotro.chat_library.ui.EventMessage
import com.galnotro.forumevents.R
import com.galnotro.chat_library.ui.theme.WEFTheme

@Composable
fun ViewEvent(event: EventMessage, onAction: (() -> Unit)? = null){
    Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // The same 16 dp rounded shape is used for both clip and border, so the outline follows
        // the clipped corners.
        AsyncImage(
            model = event.mobilePhotoURL, contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .border(2.dp, WEFTheme.colors().border, RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )

        // In a Column this spacer's height is what separates the image from the title.
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = event.name,
            color = WEFTheme.colors().textPrimary,
            style = WEFTheme.typography().title,
        )

        Spacer(modifier = Modifier.size(8.dp))
        // Dates are shown exactly as stored, joined by the localized until word. For example,
        // 2024-11-11 and 2024-11-13 become "2024-11-11 <until> 2024-11-13".
        Text(
            text = event.startDate + " "+stringResource(R.string.until)+" " + event.endDate,
            color = WEFTheme.colors().textSecondary,
            style = WEFTheme.typography().body
        )
        // No spacer comes before this line, so the location sits directly under the dates. For
        // example, Geneva and Switzerland become "Geneva, Switzerland".
        Text(
            text = event.city + ", " + event.country,
            color = WEFTheme.colors().textSecondary,
            style = WEFTheme.typography().body,
        )
        // The button gets onAction unchanged, including null.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.view_event),
            onClick = onAction,
        )
    }
}


/**
 * This is a design-time preview with sample event data and no onAction.
 */
@Preview
@Composable
fun ViewEventPreview(){
    ViewEvent(
        EventMessage(
            id = "0010X00004KFKlkQAH",
            mobilePhotoURL = "https://images.example/api/images/profiles/0010X00004KFKlkQAH/standard",
            startDate = "2024-11-11",
            endDate = "2024-11-13",
            city = "Geneva",
            country = "Switzerland",
            name = "Annual Meeting on Cybersecurity 2024"
        )
    )
}
