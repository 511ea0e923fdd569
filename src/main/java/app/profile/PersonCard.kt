/*
 * Draws one clickable row for a person: a round 40 dp photo loaded from a URL, then the name with
 * a caption line below it. Missing values leave parts of the row empty instead of failing.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.AsyncImage
import com.galnotro.forumevents.R

/** A person of a meeting (written from its callers): photo, name, and position and organisation below. */
@Composable
fun PersonCard(photoUrl: String?, name: String?, position: String?, organization: String?, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The empty-participant drawable fills the circle while the photo loads and when loading
        // fails; the Crop scale fills the 40 dp circle without stretching the image.
        AsyncImage(
            model = photoUrl, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape), contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.participant_empty), error = painterResource(R.drawable.participant_empty),
        )
        Column {
            Text(name.orEmpty(), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            // Null parts are dropped before joining, so position "Chair" alone gives "Chair" and
            // with organisation "Board" gives "Chair, Board". When both are null the line is empty
            // and the caption is not drawn.
            val line = listOfNotNull(position, organization).joinToString(", ")
            if (line.isNotEmpty()) Text(line, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}
