/*
 * Renders the detail screen for a meeting or bilateral request and lets the user act on it.
 * MeetingRequestScreen loads the agenda item through BilateralMeetingViewModel, splits its roles
 * into host, guest and delegates, and passes them to the status, location and participant views
 * below it. ActionBar turns the item's action strings into an accept button plus an overflow menu
 * and reports the chosen key back up. There the key opens the room sheet, the reschedule sheet or
 * a confirmation dialog. The three view models sit in top-level lateinit properties that
 * MeetingRequestScreen assigns, so views reading them must run after it; results from the action
 * and the sheets feed back into reloads of the item.
 */
package app.repository

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.bottomsheet.rememberBottomSheetState
import app.common.DetailsScaffold
import app.components.IconBadgeHeight
import app.components.MoreButton
import app.components.PrimaryButton
import app.designsystem.TypographyV2
import app.session.ui.walkingTimeText
import app.bravivan.BraviVanViewModel
import app.bravivan.navigateToIndoorMap
import app.meetingrequest.BilateralMeetingViewModel
import app.meetingrequest.CreateMeetingRequestViewModel
import app.meetingrequest.RescheduleSheet
import app.meetingrequest.RoomSelectionSheet
import app.profile.PersonCard
import app.theme.ColorV2
import coil.compose.rememberAsyncImagePainter
import app.ui.sections.IconTextRow
import app.ui.dialogs.LabelBadge
import com.galnotro.connectivity_library.model.MeetingRequestType
import com.galnotro.forumevents.R
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Role

/**
 * Assigned only by MeetingRequestScreen; reading it before that composable has run throws
 * UninitializedPropertyAccessException.
 */
lateinit var viewModel: BilateralMeetingViewModel

lateinit var createMeetingRequestViewModel: CreateMeetingRequestViewModel

/**
 * Read by showIndoorMapMarker, which therefore depends on MeetingRequestScreen having assigned it
 * earlier in the same composition.
 */
lateinit var braviVanViewModel: BraviVanViewModel

/** Meeting request screen and related agenda item views. */
@Composable
@Suppress("ComposableEventParameterMisordering")
fun MeetingRequestScreen(navController: NavController, bilateralId: String) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so each
    // recomposition reassigns the same objects instead of creating new ones.
    viewModel = viewModel()
    createMeetingRequestViewModel = viewModel()
    braviVanViewModel = viewModel()

    // Stays null until the repository's LiveData emits, so every derived value below must tolerate
    // a missing item.
    val agendaItemState = viewModel.detailsRepository.agendaItem().observeAsState()
    val item = agendaItemState.value?.data
    // Roles are matched by their exact type text; only the first "Hosted by" and first "With" role
    // are used, while every "In the presence of" role becomes a delegate.
    val host = item?.roles?.firstOrNull { it.type == "Hosted by" }
    val guest = item?.roles?.firstOrNull { it.type == "With" }
    val delegates = item?.roles?.filter { it.type == "In the presence of" }
    // When the item has no duration, "30" is what respond, acceptWithRoom and reschedule receive.
    val duration = item?.duration ?: "30"

    val actionResult = viewModel.actionResult.observeAsState()
    // The flag flips from false to true on the first non-null result, which re-keys the
    // LaunchedEffect below and reloads the item; later non-null results leave the key at true and
    // do not reload through it.
    val isActionCompleted by remember { derivedStateOf { actionResult.value != null } }
    var pendingAction by remember { mutableStateOf<String?>(null) }
    var showConfirmation by remember { mutableStateOf(false) }

    val roomSheetState = rememberBottomSheetState()
    val rescheduleSheetState = rememberBottomSheetState()

    RoomSelectionSheet(
        roomSheetState,
        createMeetingRequestViewModel,
        {
            // The first lambda sends the acceptance with the picked room and closes the sheet; the
            // second lambda only closes it.
            createMeetingRequestViewModel.acceptWithRoom(bilateralId, item, host, guest, duration)
            roomSheetState.hide()
        },
        { roomSheetState.hide() }
    )
    RescheduleSheet(
        rescheduleSheetState,
        createMeetingRequestViewModel,
        {
            // Same split as the room sheet: the first lambda sends the new time, the second just
            // hides the sheet.
            createMeetingRequestViewModel.reschedule(bilateralId, item, host, guest, duration)
            rescheduleSheetState.hide()
        },
        { rescheduleSheetState.hide() }
    )

    DetailsScaffold(
        navController,
        {
            if (showConfirmation) {
                // There is only a confirm button; dismissing clears the flag without calling
                // respond, so nothing is sent.
                AlertDialog(
                    onDismissRequest = { showConfirmation = false },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.respond(bilateralId, pendingAction, duration, host, guest, item)
                            showConfirmation = false
                        }) {
                            // Only the "accept" key gets a localized label; any other action shows
                            // its raw text, and a null pendingAction shows an empty label.
                            Text(if (pendingAction == "accept") stringResource(R.string.accept) else pendingAction.orEmpty())
                        }
                    }
                )
            }
        }
    ) {
        Box(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Draws nothing while the item or its status is null.
                StatusChip(item?.status)
                item?.let { ShowLocationAndRoom(it, navController) }
                // Called even before the item loads; with all roles null only the section title
                // appears.
                ParticipantsSection(navController, host, guest, delegates)
            }
            // Accepting without a room goes through room selection and proposing a new time through
            // the reschedule sheet; every other action (accept, decline, cancel) is confirmed, then sent.
            ActionBar(item) { action ->
                when (action) {
                    "accept_with_select_room" -> roomSheetState.show()
                    "propose_new_time" -> rescheduleSheetState.show()
                    else -> { pendingAction = action; showConfirmation = true }
                }
            }
        }
    }

    // First runs with the key (bilateralId, false) for the initial load, then again once
    // isActionCompleted turns true.
    LaunchedEffect(bilateralId, isActionCompleted) {
        viewModel.loadAgendaItem(bilateralId)
    }
    // The room and new-time answers (createMeetingRequestViewModel's result) reload it as well.
    val answer = createMeetingRequestViewModel.result.observeAsState()
    // Re-runs whenever the observed result changes; the initial null value is skipped, so no load
    // is duplicated at start.
    LaunchedEffect(answer.value) {
        if (answer.value != null) viewModel.loadAgendaItem(bilateralId)
    }
}

/** Shows the walking time to the meeting room when indoor maps can locate it. */
@Composable
fun showIndoorMapMarker(navController: NavController, roomId: String?) {
    // Nothing is drawn unless location may be used, a room id exists and a POI matches it.
    if (BraviVanViewModel.hasLocationPermission()) {
        if (roomId != null) {
            // Only the room lookup goes through the instance; the permission check and travel-time
            // estimate are called on the class itself.
            val poi = braviVanViewModel.findPoiByRoomId(roomId)
            if (poi != null) {
                // May be null, in which case the badge shows the walking icon without a time.
                val walkingMinutes = BraviVanViewModel.estimateTravelTime(poi)
                // Tapping the badge opens the indoor map centred on the matched POI.
                Box(
                    Modifier
                        .padding(start = 8.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable { navController.navigateToIndoorMap(poi) }
                ) {
                    Column(
                        modifier = Modifier
                            .background(ColorV2.ColorSurfaceAccent, RectangleShape)
                            .width(60.dp)
                            .height(60.dp)
                            .padding(vertical = 6.dp)
                            .height(IconBadgeHeight),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painterResource(R.drawable.walking_man),
                            "content description",
                            Modifier.size(24.dp),
                            tint = ColorV2.ColorContentOnAccent
                        )
                        if (walkingMinutes != null) {
                            Text(
                                walkingTimeText(walkingMinutes),
                                color = ColorV2.ColorContentOnAccent,
                                textAlign = TextAlign.Center,
                                style = TypographyV2.current.captionBold
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Decides which button each of the item's actions goes to and reports the chosen key through
 * onAction. An "accept" action (any case) becomes the primary button. Its key is
 * "accept_with_select_room" when the item is not a plain meeting request and has no room id,
 * otherwise "accept". Example: actions ["Accept", "Decline"], type "Bilateral Request", room null
 * gives key "accept_with_select_room", with "Decline" left for the menu.
 */
@Composable
fun BoxScope.ActionBar(item: AgendaItem?, onAction: (String) -> Unit) {
    var showMenu by remember { mutableStateOf(false) }
    var menuOffset by remember { mutableStateOf(DpOffset.Zero) }
    val acceptKey = item?.actions?.let { actions ->
        if ("accept" in actions.map { it.lowercase() }) {
            // Type text is compared case-insensitively; any unrecognized or null type counts as a
            // bilateral meeting and so needs a room.
            val requestType = when (item.type?.lowercase()) {
                "meeting request" -> MeetingRequestType.meetingRequest
                "bilateral request" -> MeetingRequestType.bilateralRequest
                else -> MeetingRequestType.bilateralMeeting
            }
            // Only item.room?.id is checked here, not item.roomId, which ShowLocationAndRoom falls
            // back to.
            if (requestType != MeetingRequestType.meetingRequest && item.room?.id == null) {
                "accept_with_select_room"
            } else {
                "accept"
            }
        } else {
            null
        }
    }
    // Accept actions get their own button; the rest go to the overflow menu
    val remainingActions = item?.actions?.takeIf { it.isNotEmpty() }?.let { actions ->
        if (acceptKey != null) {
            // Drops every action containing "accept" in any case, so variants such as "Accepted"
            // also leave the menu.
            actions.filter { !it.contains("accept", ignoreCase = true) && !it.contains(acceptKey) }
        } else {
            // Without an accept action, every action, in its original text, goes into the menu.
            actions
        }
    }
    // Aligned to the bottom of the parent Box, so it overlays the scrolling content.
    Column(modifier = Modifier.align(Alignment.BottomCenter).padding(20.dp)) {
        if (showMenu) {
            // Width is the screen minus 40dp, matching the 20dp padding on each side of this
            // column; the menu opens 20dp below the offset MoreButton reported.
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false },
                modifier = Modifier
                    .width((LocalConfiguration.current.screenWidthDp - 40).dp)
                    .background(ColorV2.ColorContentOnAccent, RectangleShape),
                offset = DpOffset(menuOffset.x, menuOffset.y + 20.dp),
                properties = PopupProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
            ) {
                // Each entry passes its raw action text up, so MeetingRequestScreen only opens the
                // reschedule sheet when the text is exactly "propose_new_time".
                remainingActions?.forEach { action ->
                    DropdownMenuItem(
                        text = { Text(action) },
                        onClick = {
                            showMenu = false
                            onAction(action)
                        }
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (acceptKey != null) {
                // Weight 1 makes the accept button take the row width left beside the More button.
                PrimaryButton(
                    stringResource(R.string.accept),
                    modifier = Modifier.weight(1f),
                    onClick = { onAction(acceptKey) }
                )
            }
            // remainingActions is null only when the item, or its action list, is missing or
            // empty; after filtering it can be an empty list and still show this button.
            if (remainingActions != null) {
                MoreButton(onClick = { offset: DpOffset ->
                    menuOffset = offset
                    showMenu = true
                })
            }
        }
    }
}

@Composable
@Suppress("ComposableEventParameterMisordering")
fun ShowLocationAndRoom(item: AgendaItem, navController: NavController) {
    Row {
        Box(Modifier.weight(1f)) {
            IconTextRow(
                item.fullLocation.orEmpty(), null,
                iconRes = R.drawable.icon_24_physical_location,
                iconColor = ColorV2.ColorContentLow
            )
        }
        Box {
            // Prefers the id of the nested room object and falls back to the item's roomId.
            showIndoorMapMarker(navController, item.room?.id ?: item.roomId)
        }
    }
}

/**
 * Shows a round 22dp photo with the title beside it and an optional subtitle below. The
 * placeholder and error images are the same drawable, so a null or failing URL looks like a
 * loading one. A null title or subtitle omits that text.
 */
@Composable
fun ParticipantItem(
    photoUrl: String?,
    title: String?,
    subtitle: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorV2.ColorSurfaceLow, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = photoUrl,
                    placeholder = painterResource(R.drawable.participant_empty),
                    error = painterResource(R.drawable.participant_empty)
                ),
                contentDescription = null,
                modifier = Modifier.size(22.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            title?.let {
                Text(it, color = ColorV2.ColorContentDefaultInvert, style = TypographyV2.current.bodyBold)
            }
        }
        subtitle?.let {
            Text(it, color = ColorV2.ColorContentDefaultInvert, style = TypographyV2.current.caption)
        }
    }
}

/**
 * Lists host, guest and delegates under their own headings, each as a PersonCard that navigates to
 * "member/{constituentId}". A heading appears only with its role: the host and guest need a
 * non-null role, and delegates need a non-empty list.
 */
@Composable
fun ParticipantsSection(
    navController: NavController,
    host: Role?,
    guest: Role?,
    delegates: List<Role>?
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            stringResource(R.string.participants),
            color = ColorV2.ColorContentDefaultInvert,
            style = TypographyV2.current.titleH3
        )

        host?.let {
            Text(
                stringResource(R.string.host),
                color = ColorV2.ColorContentLow,
                style = TypographyV2.current.body
            )
            PersonCard(
                it.photoUrl,
                it.constituentName,
                it.positionName,
                it.organizationName,
                onClick = { navController.navigate("member/${it.constituentId}") }
            )
        }

        guest?.let {
            Text(
                stringResource(R.string.guest),
                color = ColorV2.ColorContentLow,
                style = TypographyV2.current.body
            )
            PersonCard(
                it.photoUrl,
                it.constituentName,
                it.positionName,
                it.organizationName,
                onClick = { navController.navigate("member/${it.constituentId}") }
            )
        }

        delegates?.takeIf { it.isNotEmpty() }
            ?.let { delegateList ->
                Text(
                    stringResource(R.string.delegates),
                    color = ColorV2.ColorContentLow,
                    style = TypographyV2.current.body
                )
                delegateList.forEach {
                    PersonCard(
                        it.photoUrl,
                        it.constituentName,
                        it.positionName,
                        it.organizationName,
                        onClick = { navController.navigate("member/${it.constituentId}") }
                    )
                }
            }
    }
}

/**
 * Maps a status case-insensitively to a badge colour and shows it upper-cased. "Open" is green,
 * "Pending Request" is yellow, and any other status, e.g. "Declined", is red; a null status draws
 * nothing.
 */
@Composable
fun StatusChip(status: String?) {
    status?.let {
        val color = when (it.lowercase()) {
            "open" -> "green"
            "pending request" -> "yellow"
            else -> "red"
        }
        // The colour names are resolved through android.graphics.Color.parseColor before being
        // wrapped in a Compose Color.
        LabelBadge(it.uppercase(), Color(android.graphics.Color.parseColor(color)), ColorV2.ColorContentOnAccent)
    }
}
