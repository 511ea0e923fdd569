/*
 * Lays out a participant header as a full-width column with 12 dp gaps: a back icon, a row pairing
 * a round photo with text lines, and a follow button. The card holds no state: the follow label
 * tracks [isFlagged] as passed in, and taps go back through onNavigate, onFlagClick and
 * onOrganizationClick.
 */
package shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.AsyncImage
import com.galnotro.forumevents.R
import com.galnotro.models_library.BusinessCardBg

/**
 * The participant profile's head (app/members/ParticipantSheetContent), written from its call: a back
 * button, the photo, name, position, country and organisation, and the follow button ([isFlagged]: the
 * user follows the participant). The contact details are the profile's contact section's; the card's
 * background and artist are not drawn.
 */
@Composable
fun ChannelCard(
    fullName: String?,
    positionTitle: String?,
    primaryPositionCountry: String?,
    organizationName: String?,
    photoUrl: String?,
    backgroundUrl: String?,
    socialMedia: List<Pair<String, String>>?,
    email: String?,
    phone: String?,
    isFlagged: Boolean,
    onFlagClick: () -> Unit,
    artist: BusinessCardBg.Artist?,
    onNavigate: () -> Unit,
    onOrganizationClick: (() -> Unit)?,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The back icon has no content description of its own; any tap on it goes straight to
        // onNavigate.
        Icon(painterResource(R.drawable.icon_24_back), contentDescription = null, Modifier.clickable(onClick = onNavigate), tint = AppTheme.colors.iconTint)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The avatar is a fixed 72 dp, clipped to a circle.
            AsyncImage(photoUrl, contentDescription = null, modifier = Modifier.size(72.dp).clip(CircleShape))
            // weight(1f) gives the text column the row width the photo leaves, so long text wraps
            // beside it.
            Column(Modifier.weight(1f)) {
                // A null name becomes an empty string, so the title line is still laid out.
                Text(fullName.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.screenTitle)
                // Position and country lines are left out when null, so no blank rows appear.
                positionTitle?.let { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.bodySmall) }
                primaryPositionCountry?.let { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.bodySmall) }
                organizationName?.let {
                    // The organisation name is clickable only when a callback is given; with null
                    // the modifier is disabled and the safe call never runs.
                    Text(it, Modifier.clickable(enabled = onOrganizationClick != null) { onOrganizationClick?.invoke() },
                        color = AppTheme.colors.textPrimary, style = AppTheme.typography.bodySmall)
                }
            }
        }
        // Tapping only reports through onFlagClick; the label changes when the caller recomposes
        // with a new isFlagged.
        OutlinedButton(onClick = onFlagClick, Modifier.fillMaxWidth()) {
            Text(stringResource(if (isFlagged) R.string.following else R.string.follow), color = AppTheme.colors.accent)
        }
    }
}
