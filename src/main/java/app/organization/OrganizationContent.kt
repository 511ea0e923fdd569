package app.organization

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.compose.screens.MemberDetailRoute
import app.participants.EditAction
import app.participants.PersonRow
import app.theme.AppTheme
import com.galnotro.forumevents.R
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Member
import com.galnotro.models_library.Organization
import com.galnotro.models_library.Participant
import kotlinx.coroutines.CoroutineScope

/*
 * The organisation screen's pieces that OrganizationSheets hands to its routes and sheets, written
 * from their calls there: the merged lambdas that drew them (DetailSheetLambda kind 2,
 * app/events/screens/OrganizationSheetLambda kind 1, ScreenLambda kinds 8 and 9, ComposeLambda kind
 * 12) are out of the build, and the rest (AddressDialogContent, AddressCopyRow,
 * OrganizationSheetContent, ParticipantsSheetContent) exist nowhere.
 */

/** The sections' background colour, packed, for OrganizationSheets' Java. */
fun sectionBackground(): Long = AppTheme.colors.background.value.toLong()

/** A member's row: its click passes the member's id to [onMemberSelected]. */
@Composable
private fun MemberRow(member: Member, onMemberSelected: (Any?) -> Unit) {
    PersonRow(member.initials, member.fullName, listOfNotNull(member.positionTitle, member.organizationName).joinToString(", "),
        app.meetingrequest.MemberCallback(onMemberSelected, member, 1))
}

/** A contact's row (a Participant, as the organisation's contacts come). */
@Composable
private fun ContactRow(contact: Participant, onMemberSelected: (Any?) -> Unit) {
    PersonRow(contact.getInitials(), contact.fullName, listOfNotNull(contact.positionTitle, contact.organizationName).joinToString(", ")) {
        onMemberSelected(contact.id)
    }
}

/**
 * The sheets of the organisation route by tag (DetailSheetLambda kind 2): the forum contacts with
 * the event's name, the participants with the event's id, the about text.
 */
@Composable
fun OrganizationSheet(
    tag: String,
    sheetActions: EditAction,
    organization: Organization?,
    selectedSheet: MutableState<String?>,
    eventId: String?,
    eventName: String?,
    onItemClick: (Any?) -> Unit,
) {
    selectedSheet.value = tag
    if (organization == null) return
    when (selectedSheet.value) {
        "FORUM_CONTACTS_SHEET" -> OrganizationSheets.ForumContactsSheet(organization, eventName, sheetActions, onItemClick, currentComposer, 0)
        "PARTICIPANTS_SHEET" -> OrganizationSheets.ParticipantsSheet(organization, eventId, sheetActions, onItemClick, currentComposer, 0)
        "ABOUT_SHEET" -> OrganizationSheets.AboutSheetContent(organization, sheetActions, currentComposer, 0)
    }
}

/**
 * The organisation route's content (OrganizationSheetLambda kind 1): a loading indicator until the
 * organisation is loaded, then its header (name, city and country, industry) over its sections
 * (OrganizationSheetContent): about, contact, forum contacts, organisation contacts and participants;
 * [addressDialog] (the route's remembered flag) shows the address dialog.
 */
@Composable
fun OrganizationPane(
    padding: PaddingValues,
    actions: EditAction,
    organization: Organization?,
    scrollState: ScrollState,
    addressDialog: MutableState<Boolean>,
    eventId: String?,
    eventName: String?,
    navController: NavHostController,
    onItemClick: (Any?) -> Unit,
) {
    if (organization == null) {
        Box(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        return
    }
    Column(Modifier.padding(padding).fillMaxSize().verticalScroll(scrollState), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(Modifier.fillMaxWidth().background(AppTheme.colors.background).padding(20.dp)) {
            Text(organization.name.orEmpty(), style = AppTheme.typography.header, color = AppTheme.colors.textPrimary)
            organization.cityAndCountryToDisplay.takeIf { it.isNotEmpty() }?.let {
                Text(it, style = AppTheme.typography.bodySmall, color = AppTheme.colors.textSecondary)
            }
            organization.industry?.let { Text(it, style = AppTheme.typography.bodySmall, color = AppTheme.colors.textSecondary) }
        }
        if (!organization.profile.isNullOrBlank()) OrganizationSheets.AboutSheet(organization, actions, currentComposer, 0)
        if (organization.address != null || organization.phone != null || organization.website != null) {
            OrganizationSheets.ContactSheet(organization, { addressDialog.value = true }, currentComposer, 0)
        }
        organization.address?.takeIf { addressDialog.value }?.let { address ->
            OrganizationSheets.showAddressDialog(address.toFormattedString(), { addressDialog.value = false }, currentComposer, 0)
        }
        OrganizationSheets.EngagementManagers(navController, organization, currentComposer, 0)
        OrganizationSheets.OrganizationContactsSheet(organization, eventName, actions, onItemClick, currentComposer, 0)
        OrganizationSheets.ParticipantsList(organization.id, eventId, actions, onItemClick, currentComposer, 0)
    }
}

/** The about section's text (ScreenLambda kind 8): the profile's plain text in four lines; [overflows] says whether it is cut. */
@Composable
fun OrganizationAbout(organization: BaseOrganization, overflows: MutableState<Boolean>) {
    val text = organization.profile?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }.orEmpty()
    Text(text, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body, maxLines = 4, overflow = TextOverflow.Ellipsis,
        onTextLayout = { overflows.value = it.hasVisualOverflow })
}

/** The about sheet (ComposeLambda kind 12): "About <name>" over the whole profile. */
@Composable
fun OrganizationAboutSheet(organization: BaseOrganization) {
    Text(stringResource(R.string.about_something, organization.name ?: ""), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
    Text(organization.profile?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }.orEmpty(),
        Modifier.fillMaxWidth(), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
}

/** The organisation's contact rows (OrganizationContactSection): the address (opens [onAddressClick]), phone and website. */
@Composable
fun OrganizationContactRows(organization: Organization, onAddressClick: () -> Unit, context: Context) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        organization.address?.let { address ->
            Text(address.toFormattedString(), Modifier.clickable(onClick = onAddressClick), color = AppTheme.colors.accent, style = AppTheme.typography.body)
        }
        organization.phone?.let { phone ->
            Text(phone, Modifier.clickable(onClick = app.businesscard.ContactActionLauncher(context, phone, 1)), style = AppTheme.typography.body)
        }
        organization.website?.let { website ->
            Text(website, Modifier.clickable(onClick = app.businesscard.ContactActionLauncher(context, website, 2)), color = AppTheme.colors.accent,
                style = AppTheme.typography.body)
        }
    }
}

/** The forum contacts section's rows (MemberListSection kind 0): each member, opening its profile. */
@Composable
fun EngagementManagerRows(managers: List<Member>, navController: NavController) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        managers.forEach { manager -> MemberRow(manager) { navController.navigate(MemberDetailRoute(manager.id).path) } }
    }
}

/** The organisation contacts section's preview (ScreenLambda kind 9): its first three contacts. */
@Composable
fun ContactsPreview(actions: EditAction, contacts: List<*>, onMemberSelected: (Any?) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        contacts.take(3).forEach { (it as? Participant)?.let { contact -> ContactRow(contact, onMemberSelected) } }
    }
}

/**
 * The organisation contacts sheet (ContactsSheetContent kind 0): the contacts grouped by their
 * contact type in the order each type first comes; contacts without a type are left out.
 */
@Composable
fun ContactsSheetBody(contacts: List<*>, onMemberSelected: (Any?) -> Unit) {
    Text(stringResource(R.string.organization_contacts), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
    contacts.filterIsInstance<Participant>().groupBy { it.type }.forEach { (type, group) ->
        if (type != null) {
            Text(
                when (type) {
                    "local_operational_contact" -> "Local operational contact"
                    "event_operational_contact" -> "Event operational contact"
                    "primary_contact" -> "Primary contact"
                    "group_operational_contact" -> "Group operational contact"
                    else -> "Other"
                },
                style = AppTheme.typography.label, color = AppTheme.colors.textSecondary,
            )
            group.forEach { ContactRow(it, onMemberSelected) }
        }
    }
}

/** The participants sheet (ParticipantsSheetContent): every participant the sheet loaded. */
@Composable
fun ParticipantsSheetBody(participants: List<*>?, onMemberSelected: (Any?) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        participants.orEmpty().forEach { (it as? Member)?.let { member -> MemberRow(member, onMemberSelected) } }
    }
}

/** The address dialog's body (AddressDialogContent kind 0): the address over its actions. */
@Composable
fun AddressDialogBody(formattedAddress: String, onDialogDismiss: () -> Unit) {
    Column(Modifier.background(AppTheme.colors.background).padding(20.dp)) {
        Text(formattedAddress, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        OrganizationSheets.showMapsButton(formattedAddress, onDialogDismiss, currentComposer, 0)
    }
}

/**
 * The address actions (AddressCopyRow), full width and 8 apart: open in Google Maps when it is
 * installed, copy the address, cancel; each closes the dialog.
 */
@Composable
fun AddressActions(mapsInstalled: Boolean, scope: CoroutineScope, onDialogDismiss: () -> Unit, formattedAddress: String, context: Context) =
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (mapsInstalled) {
            TextButton({
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(formattedAddress))).setPackage("com.google.android.apps.maps"))
                onDialogDismiss()
            }, content = ButtonComposables.openInMapsLabel)
        }
        TextButton({
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(formattedAddress, formattedAddress))
            onDialogDismiss()
        }, content = ButtonComposables.copyAddressLabel)
        TextButton(onDialogDismiss, content = ButtonComposables.cancelLabel)
    }

