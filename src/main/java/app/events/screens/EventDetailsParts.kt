package app.events.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.participants.EditAction
import app.theme.AppColors
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Event
import com.galnotro.models_library.Participant

/*
 * The event details' pieces that EventDetailsKt.java calls by names that exist nowhere (its sheet
 * helpers net.JsonUtils.showSheet/showSheetContent/showInfoRow, the card and chip of the other
 * version of app.compose2.SessionComposables (not in the build), app.ui.components.FloatingButtonsKt,
 * StringResources.textButton, AppUtilsKt.ShowPopupMenu, ListDividers.ItemDivider, and the content
 * lambdas EventDetailsContent, ScreenLambda kind 5 and ParticipantSearchContent), written from its
 * calls with only the parameters it passes. Java calls them with the Composer and changed flags last.
 */
object EventDetailsParts {
    /** A section: its title, with a link (view more, view all) that opens the section's sheet, then its content. */
    @Composable
    @JvmStatic
    fun section(title: String, modifier: Modifier?, linkLabel: String?, sheetTag: String, sheetAction: EditAction,
        content: (@Composable () -> Unit)?) {
        Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title, modifier = Modifier.weight(1f))
                if (linkLabel != null) {
                    Text(linkLabel, style = AppTheme.typography.button, modifier = Modifier.clickable { sheetAction.show(sheetTag) })
                }
            }
            content?.invoke()
        }
    }

    /** A sheet's body (its tag names it to the route's sheet host). */
    @Composable
    @JvmStatic
    fun sheet(sheetTag: String, sheetAction: EditAction, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }
    }

    /** A row: an icon, a text, and a value at its end when there is one. */
    @Composable
    @JvmStatic
    fun infoRow(text: String, iconRes: Int, value: String?) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(painterResource(iconRes), null, Modifier.size(20.dp), tint = Color(AppColors.Stone.toULong()))
            Text(text, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body, modifier = Modifier.weight(1f))
            if (value != null) Text(value, color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
        }
    }

    /** The registration card: white text on emerald, disabled while a request runs. */
    @Composable
    @JvmStatic
    fun card(title: String, enabled: Boolean, modifier: Modifier, onClick: (() -> Unit)?) {
        Button(
            onClick = { onClick?.invoke() }, modifier = modifier, enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(AppColors.Emerald.toULong()), contentColor = Color(AppColors.Bright.toULong())),
        ) { Text(title) }
    }

    /** The chip beside the card that opens its menu; it tells the caller to toggle it. */
    @Composable
    @JvmStatic
    fun chip(onClick: (Any?) -> Unit) {
        IconButton(onClick = { onClick(null) }) { Icon(Icons.Filled.ArrowDropDown, null) }
    }

    /** A full-width button (go to event). */
    @Composable
    @JvmStatic
    fun wideButton(label: String, modifier: Modifier, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = modifier) { Text(label) }
    }

    /** A text button (go to event). */
    @Composable
    @JvmStatic
    fun textButton(label: String, onClick: () -> Unit) {
        TextButton(onClick = onClick) { Text(label) }
    }

    /** A co-chair's row: name, position and organisation; a tap hands the participant on. */
    @Composable
    @JvmStatic
    fun participantRow(name: String?, position: String?, organization: String?, onClick: () -> Unit) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp)) {
            Text(name.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
            if (!position.isNullOrBlank()) Text(position, style = AppTheme.typography.bodySmall)
            if (!organization.isNullOrBlank()) Text(organization, style = AppTheme.typography.bodySmall)
        }
    }

    /** The line between two rows. */
    @Composable
    @JvmStatic
    fun itemDivider() = Divider()

    /** The about text, cut at six lines; a cut text turns on the section's view-more link. */
    @Composable
    @JvmStatic
    fun aboutText(showViewMore: MutableState<Boolean>, text: String) {
        Text(
            text, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body, maxLines = 6, overflow = TextOverflow.Ellipsis,
            onTextLayout = { if (it.hasVisualOverflow) showViewMore.value = true },
        )
    }

    /** The about sheet: the event's name and its whole description. */
    @Composable
    @JvmStatic
    fun aboutSheetText(event: Event, text: String) {
        Text(event.name.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        Text(text, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
    }

    /** The co-chairs sheet: a search field over the list; a row hands its participant on. */
    @Composable
    @JvmStatic
    fun participantSearch(query: MutableState<String>, participantsState: State<*>, onParticipantClick: (Any?) -> Unit) {
        OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.search)) })
        val participants = ((participantsState.value as? RepositoryDataState<*>)?.data as? List<*>).orEmpty().filterIsInstance<Participant>()
        participants.filter { it.fullName.orEmpty().contains(query.value.trim(), ignoreCase = true) }.forEach { participant ->
            participantRow(participant.fullName, participant.positionTitle, participant.organizationName) { onParticipantClick(participant.id) }
        }
    }

    /** The sheet for a tag the page has no sheet for: 1 dp of nothing. */
    @Composable
    @JvmStatic
    fun emptySheet() = Box(Modifier.size(1.dp))
}
