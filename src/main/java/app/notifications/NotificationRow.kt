/*
 * Lays out one notification row from left to right: a 40 dp avatar box, a text column, and an
 * unread dot. The caller chooses the avatar outline through shape and whether the row reacts to
 * taps through onClick. Null initials, text or time label are simply left out.
 */
package app.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.components.AvatarShape
import app.ui.compose.NetworkImage

/**
 * One inbox row as NotificationScreens.NotificationItem calls it: the sender's initials under the
 * picture, the text with its names emphasised, the time label, and a dot while the notification is
 * unread.
 */
@Composable
fun NotificationRow(
    initials: String?,
    isUnread: Boolean,
    imageUrl: String?,
    shape: AvatarShape,
    text: AnnotatedString?,
    timeLabel: String?,
    modifier: Modifier,
    onClick: (() -> Unit)?,
) {
    // Any shape other than Circle gets a square with 8 dp rounded corners.
    val outline = if (shape == AvatarShape.Circle) CircleShape else RoundedCornerShape(8.dp)
    // Without onClick the row gets no click handling at all; its semantics report only "unread" or
    // "read".
    Row(
        (if (onClick != null) modifier.clickable(onClick = onClick) else modifier).fillMaxWidth()
            .semantics { contentDescription = if (isUnread) "unread" else "read" },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping before the background keeps the grey fill inside the chosen outline.
        Box(Modifier.size(40.dp).clip(outline).background(Color.LightGray), contentAlignment = Alignment.Center) {
            initials?.let { Text(it) }
            // It is drawn after the initials in the same box, so wherever the image paints it
            // covers them; Crop fills the 40 dp square.
            NetworkImage(imageUrl, null, Modifier.size(40.dp), contentScale = ContentScale.Crop)
        }
        // weight(1f) lets the text column take all the space left between the avatar and the dot.
        Column(Modifier.weight(1f)) {
            text?.let { Text(it) }
            timeLabel?.let { Text(it, style = MaterialTheme.typography.caption) }
        }
        if (isUnread) {
            // Read rows leave this slot empty, so their text column gains 20 dp: the dot's 8 dp
            // plus the 12 dp gap.
            Box(Modifier.size(8.dp).clip(CircleShape).background(MaterialTheme.colors.primary))
        }
    }
}
