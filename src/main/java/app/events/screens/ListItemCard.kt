package app.events.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.AsyncImage
import com.galnotro.forumevents.R

/**
 * A list row of the events listing (written from EventListUi.eventCard's calls, the composable its
 * R8 name l3_2.r stands for): the [image] as a thumbnail, then the [badge] in its [badgeColor], the
 * [title], the [subtitle] (the date) and the [description] (the place); tapping the row calls
 * [onClick]. The other parameters are slots the listing leaves at their defaults (what they show is
 * not known from the calls in the build), so they draw nothing.
 */
@Composable
fun ListItemCard(
    image: String?,
    title: String?,
    extra2: Any? = null,
    extra3: Any? = null,
    badge: String? = null,
    badgeColor: Long? = null,
    subtitle: String? = null,
    extra7: Any? = null,
    extra8: Any? = null,
    extra9: Any? = null,
    description: String? = null,
    extra11: Any? = null,
    extra12: Any? = null,
    extra13: Any? = null,
    flag14: Boolean = false,
    flag15: Boolean = false,
    flag16: Boolean = false,
    flag17: Boolean = false,
    flag18: Boolean = false,
    flag19: Boolean = false,
    onClick: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)),
            placeholder = painterResource(R.drawable.event_placeholder),
            error = painterResource(R.drawable.event_placeholder),
            fallback = painterResource(R.drawable.event_placeholder),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            if (badge != null) {
                val color = badgeColor?.let { Color(it.toULong()) } ?: AppTheme.colors.textSecondary
                Text(
                    badge,
                    Modifier.background(color.copy(alpha = 0.15f), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                    color = color,
                    style = AppTheme.typography.label,
                )
            }
            title?.let { Text(it, color = AppTheme.colors.primaryText, style = AppTheme.typography.titleFont, maxLines = 2, overflow = TextOverflow.Ellipsis) }
            subtitle?.let { Text(it, color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption) }
            description?.let { Text(it, color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption, maxLines = 1, overflow = TextOverflow.Ellipsis) }
        }
    }
}
