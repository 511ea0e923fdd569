/*
 * Composables for the session detail: member, organisation and document rows, a session card,
 * overlapping thumbnails, a topic chip and two button shapes. Every image here loads through
 * NetworkImage, which hands the URL to Coil's AsyncImage. Rows make their whole width clickable
 * and hand the tap to the caller's callback. PrimaryButton is the only one that reads caller-owned
 * state.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.components.SquareStackItemData
import coil.compose.AsyncImage
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.formatSessionDateRange
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Document
import com.galnotro.models_library.Member
import com.galnotro.models_library.Session
import com.galnotro.models_library.Topic

/*
 * Rows, cards and buttons of the session detail (written from their callers).
 */

val DefaultButtonHeight: Dp = 48.dp

/**
 * A thin wrapper so all images share one call shape; contentScale defaults to Fit, and the avatar
 * and stack callers ask for Crop.
 */
@Composable
fun NetworkImage(url: String?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}

/**
 * A DefaultButtonHeight square clipped with a 24 dp radius, which on 48 dp makes a circle, with a
 * 24 dp icon centred and no content description.
 */
@Composable
fun IconActionButton(iconRes: Int, onClick: () -> Unit) {
    Box(
        Modifier.size(DefaultButtonHeight).clip(RoundedCornerShape(24.dp)).background(AppTheme.colors.divider).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(iconRes), null, Modifier.size(24.dp))
    }
}

/**
 * One test, enabledState true and loading false, picks the accent or divider background and
 * enables the click. A disabled or loading button therefore looks like the divider and ignores
 * taps. loading only disables here and draws nothing extra.
 */
@Composable
fun PrimaryButton(text: String, modifier: Modifier, loading: Boolean, enabledState: MutableState<Boolean>, onClick: () -> Unit) {
    Box(
        modifier.height(DefaultButtonHeight).clip(RoundedCornerShape(24.dp))
            .background(if (enabledState.value && !loading) AppTheme.colors.accent else AppTheme.colors.divider)
            .clickable(enabled = enabledState.value && !loading, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = AppTheme.colors.onAccent, style = AppTheme.typography.body)
    }
}

@Composable
fun MemberRow(member: Member, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A 40 dp image clipped with a 20 dp radius gives a round avatar, and Crop fills the
        // circle.
        NetworkImage(member.thumbnailUrl, null, Modifier.size(40.dp).clip(RoundedCornerShape(20.dp)), ContentScale.Crop)
        Column {
            // Falls back from fullName to name to empty text, so a member with neither still gets
            // a row.
            Text(member.fullName ?: member.name ?: "", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            // organizationName is preferred over primaryOrganization, and nulls are dropped before
            // joining. A title of "CEO" with no organisation gives "CEO" with no stray comma.
            val line = listOfNotNull(member.positionTitle, member.organizationName ?: member.primaryOrganization).joinToString(", ")
            // With both parts null the joined line is empty and no caption is drawn.
            if (line.isNotEmpty()) Text(line, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}

/**
 * Unlike the other rows, the click passes the organisation's id to the callback.
 */
@Composable
fun OrganizationRow(organization: BaseOrganization, onClick: (String) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onClick(organization.id) }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The logo keeps Fit and is not clipped, so it is scaled to fit inside 40 dp rather than
        // cropped.
        NetworkImage(organization.thumbnailUrl, null, Modifier.size(40.dp), ContentScale.Fit)
        Text(organization.name ?: "", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}

@Composable
fun DocumentRow(document: Document, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The same document icon is drawn whatever the file type.
        Image(painterResource(R.drawable.icon_24_document), null, Modifier.size(24.dp))
        Column {
            Text(document.title ?: "", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            // The extension, when present, is upper-cased into the caption, so "pdf" shows as
            // "PDF". With none, the row has only the title.
            document.extension?.let { Text(it.uppercase(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
        }
    }
}

/** A small card of a session: its name and its time. */
@Composable
fun SessionCard(session: Session, onClick: () -> Unit) {
    // The outer end padding makes the gap between cards. Width, clip and background follow. The
    // inner 12 dp padding comes after clickable, so the tap area includes it.
    Column(
        Modifier.padding(end = 12.dp).width(220.dp).clip(RoundedCornerShape(8.dp)).background(AppTheme.colors.divider)
            .clickable(onClick = onClick).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The name is capped at two lines to keep the 220 dp cards compact.
        Text(session.name ?: "", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary, maxLines = 2)
        // When formatSessionDateRange returns null, the time line is left out.
        session.formatSessionDateRange("d MMMM, HH:mm")?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
    }
}

/** Up to five pictures overlapping, each with its initials under it while it loads. */
@Composable
fun SquareStack(items: List<SquareStackItemData>) {
    // Offsets don't count toward layout size, so this Box measures 40 dp wide while five items
    // draw across 4 × 28 + 40 = 152 dp.
    Box(Modifier.height(40.dp)) {
        // Only the first five items are drawn. Item i shifts i × 28 dp, so each 40 dp square
        // overlaps the previous one by 12 dp, and later items draw on top.
        items.take(5).forEachIndexed { index, item ->
            Box(
                Modifier.offset(x = (index * 28).dp).size(40.dp).clip(RoundedCornerShape(8.dp)).background(AppTheme.colors.divider),
                contentAlignment = Alignment.Center,
            ) {
                // The initials are drawn first, underneath the image, and show wherever the image
                // has not drawn.
                Text(item.placeHolder, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                // An empty url is turned into null before it reaches NetworkImage.
                NetworkImage(item.url.takeIf { it.isNotEmpty() }, null, Modifier.size(40.dp), ContentScale.Crop)
            }
        }
    }
}

/**
 * The end padding sits outside the background, so chips in a row are 8 dp apart, and the inner
 * padding is inside the pill.
 */
@Composable
fun TopicChip(topic: Topic) {
    Text(
        topic.name ?: "",
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textPrimary,
        modifier = Modifier.padding(end = 8.dp).background(AppTheme.colors.divider, RoundedCornerShape(16.dp)).padding(horizontal = 12.dp, vertical = 6.dp),
    )
}
