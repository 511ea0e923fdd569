/*
 * Draws a session card in Compose: a rounded column on the divider colour, a 140dp cropped photo
 * across the top, then the title and whichever of time and topics are given. The photo loads
 * asynchronously from the URL, and the same drawable stands in while it loads, when the load fails
 * and when the URL is null.
 */
package app.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.AsyncImage

/**
 * A session's photo card (written from its caller, SessionItemContent): the photo, or the placeholder
 * while it loads or when there is none, then the title, the time and the topics.
 */
@Composable
fun SessionCard(modifier: Modifier, photoUrl: String?, placeholderRes: Int, title: String?, time: String?, topics: String?) {
    Column(modifier.clip(RoundedCornerShape(8.dp)).background(AppTheme.colors.divider), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // placeholder covers loading, error a failed request, and fallback a null model; all three
        // use placeholderRes.
        AsyncImage(
            model = photoUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(140.dp),
            placeholder = painterResource(placeholderRes),
            error = painterResource(placeholderRes),
            fallback = painterResource(placeholderRes),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A null title shows as an empty line, and a title longer than two lines is cut.
            Text(title ?: "", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary, maxLines = 2)
            // time and topics are left out entirely when null, rather than leaving a blank line.
            time?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
            topics?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.accent) }
        }
    }
}
