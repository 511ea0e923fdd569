/*
 * Draws one face of a card as a padded column whose sections each appear only when their input is
 * non-null. An optional header row joins the venue name with a string resource and can send the
 * pair's second value to onSave when tapped. A full-width row places the role and access-plan
 * items at opposite edges. The event name, tagline and dress code follow below a weighted spacer.
 * Every colour and text style is read from MediaSupportUtil.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.MediaSupportUtil
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.forumevents.R

@Composable
fun BusinessCardFaceContent(
    venueInfo: Pair<String?, String?>?,
    eventName: String?,
    tagline: String?,
    dressCode: String?,
    onSave: ((String?) -> Unit)?,
    role: String?,
    accessPlan: String?,
) {
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(15.dp)) {
        if (venueInfo != null) {
            // The first component is shown in the header text. The second is never displayed and
            // is only handed to onSave on click.
            val (name, title) = venueInfo
            // Keyed on onSave and title, so recompositions reuse the same click lambda until
            // either changes. A null onSave makes the call a no-op, and clickable is disabled in
            // that case anyway.
            val onClick = remember(onSave, title) { { onSave?.invoke(title) } }
            // The row is only clickable when a save callback is present
            Row(
                Modifier.clickable(enabled = onSave != null, onClick = onClick),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The filter drops null or blank entries, so the separator appears only between
                // real values. For example, name "Hall A" gives "Hall A | " plus the resource
                // text, while a null name leaves just the resource text with no leading separator.
                val fields = listOf(name, stringResource(R.string.art_x_forum))
                    .filter { !it.isNullOrBlank() }
                Text(
                    text = fields.joinToString(" | "),
                    color = MediaSupportUtil.colors().primary,
                    style = MediaSupportUtil.typography().label
                )
                // contentDescription is null, so the icon is not announced separately from the
                // text beside it.
                Icon(
                    painter = painterResource(R.drawable.icon_24_about),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MediaSupportUtil.colors().primary
                )
            }
        }

        // The weighted Spacer takes all the free width, so the role item sits at the start and the
        // access-plan item at the end. Each keeps its side when the other is null.
        Row(Modifier.fillMaxWidth(1.0f)) {
            if (role != null) l3_2.p(role, size = AvatarSize.Small)
            Spacer(Modifier.weight(1.0f))
            if (accessPlan != null) c_2.N(accessPlan, size = AvatarSize.Small)
        }
        // In a column with bounded height, this weight takes the leftover space and pushes the
        // texts below it toward the bottom.
        Spacer(Modifier.weight(1.0f))
        if (eventName != null) Text(eventName, color = MediaSupportUtil.colors().primary, style = MediaSupportUtil.typography().title)
        if (tagline != null) Text(tagline, color = MediaSupportUtil.colors().primary, style = MediaSupportUtil.typography().body)
        // The column's 15dp spacedBy also applies around this Spacer. With tagline and dress code
        // both present, they end up 15 + 16 + 15 = 46dp apart. The Spacer is emitted even when
        // tagline is null.
        Spacer(Modifier.height(16.dp))
        if (dressCode != null) Text(dressCode, color = MediaSupportUtil.colors().primary, style = MediaSupportUtil.typography().body)
    }
}
