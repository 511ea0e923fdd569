/*
 * Builds the session detail screen with Jetpack Compose. SessionDetailScreen creates the two view
 * models and stores them in the top-level lateinit properties, which every other composable here
 * reads; it then collects the session, status and action flows and lays out the player, header,
 * location, sections and action buttons. Each section starts its own loads through LaunchedEffect
 * and renders only when its collected data is non-empty. List sections open bottom sheets by a
 * string id that must equal the id the matching sheet composable passes. Action taps go through
 * onSessionActionClick, and their outcome returns through actionState and actionResult, which
 * SessionDetailScreen turns into toasts and result, error or conflict dialogs, keeping dialog
 * flags both in local state and in view model fields.
 */
package app.session.ui

import android.content.Context
import android.content.Intent
import android.icu.util.TimeZone
import android.os.Handler
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavController
import app.data.AppRepository
import app.bravivan.BraviVanViewModel
import app.bravivan.navigateToIndoorMap
import app.ui.dialogs.LabelBadge
import app.ui.dialogs.StatusMessageDialog
import app.ui.scaffold.SessionDetailScaffold
import app.ui.sections.IconTextRow
import app.ui.sections.PillButton
import app.ui.sections.SessionBottomSheet
import app.ui.sections.SessionColumnSection
import app.ui.sections.SessionInfoBlock
import app.ui.sections.SessionSection
import app.participants.EditAction
import app.theme.AppTheme
import app.ui.webcast.WatchWebcastButton
import app.ui.widgets.DefaultButtonHeight
import app.ui.widgets.DocumentRow
import app.ui.widgets.IconActionButton
import app.ui.widgets.MemberRow
import app.ui.widgets.NetworkImage
import app.ui.widgets.OrganizationRow
import app.ui.widgets.PrimaryButton
import app.ui.widgets.SessionCard
import app.ui.widgets.SquareStack
import app.ui.components.SquareStackItemData
import app.ui.widgets.TopicChip
import app.utils.defaultExceptionHandler
import app.utils.invokeBrowserIntent
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.App
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.endsAt
import com.galnotro.forumevents.data.models.formatDateTime
import com.galnotro.forumevents.data.models.formattedDateRange
import com.galnotro.forumevents.data.models.startsAt
import com.galnotro.forumevents.data.models.zoneId
import com.galnotro.forumevents.ui.SessionStreamActivity
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict
import session.PictureInPictureHelper
import com.galnotro.models_library.Document
import com.galnotro.models_library.Member
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionStatus
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Assigned by SessionDetailScreen on every composition. Every composable here and
 * onSessionActionClick read it directly, so they may run only after SessionDetailScreen has been
 * composed once; otherwise Kotlin throws UninitializedPropertyAccessException.
 */
lateinit var viewModel: SessionActionViewModel
/**
 * Also assigned by SessionDetailScreen. IndoorMapPreview reads it to find the point of interest
 * for a room.
 */
lateinit var braviVanViewModel: BraviVanViewModel

/**
 * Two-digit day, abbreviated month name and four-digit year, in the formatter's default locale.
 * SessionDateTime uses it for the start date line.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

/**
 * Date, location and walking time block at the top of the session details.
 */
@Composable
fun SessionBottomBar(navController: NavController, session: Session) {
    // The three slots are passed as composable lambdas in the order date, location, organizers, so
    // SessionInfoBlock decides where each is composed.
    Column {
        SessionInfoBlock(
            { SessionDateTime(session) },
            { SessionLocation(navController, session) },
            { OrganizedBySection(navController, session) },
        )
        // Keeps 24dp between the info block and the next item in the scrolling column.
        Spacer(Modifier.size(24.dp))
    }
}

/**
 * Routes one tapped action. Stream actions open a player, and join asks the view model for a
 * meeting URL. Delegate hands control back through onActionComplete, and every other action
 * becomes a view model request. isLiveNow picks the stream target, so a null value opens nothing.
 * SessionActions passes its isFavorite argument here, and that argument comes from
 * openStreamsInBrowser.
 */
fun onSessionActionClick(session: Session, action: Action, isLiveNow: Boolean?, playUrl: String?, context: Context?, sessionId: String?, onActionComplete: () -> Unit) {
    when(action) {
        is WatchLivestreamAction,
        is WatchReplayAction -> {
            // Open the stream in the browser or in the full screen stream activity
            if (isLiveNow == true) {
                // True means the browser. A null or empty URL is dropped without feedback, as is a
                // null context.
                playUrl?.takeIf { it.isNotEmpty() }?.let { context?.invokeBrowserIntent(it) }
            } else if (isLiveNow == false) {
                // False means in-app playback. The URL goes into the arg_play_url extra even when
                // it is null.
                context?.let {
                    val intent = Intent(it, SessionStreamActivity::class.java)
                    intent.putExtra("arg_play_url", playUrl)
                    context.startActivity(intent)
                }
            }
        }
        // The first callback opens the returned meeting URL in the browser. The second callback is
        // empty.
        JoinAction.JOIN -> viewModel.joinOnlineMeeting(session.id, { url: String -> context?.invokeBrowserIntent(url) }, {})
        is DelegateAction -> onActionComplete()
        else -> { viewModel.performAction(session.id, session.event?.id, action, sessionId) }
    }
}

/**
 * Walking time label for a duration given in seconds.
 */
@Composable
fun walkingTimeText(mins: Int) : String {
    // Integer division by 60 turns the value into whole minutes, rounding down. For example, 59
    // gives 0 and the less-than-a-minute text, while 150 gives 2 and the formatted minutes text.
    return mins.let {
        val minutes = mins / 60
        val mapText = if (minutes == 0) {
            stringResource(R.string.less_than_1_minute)
        } else {
            stringResource(R.string.minutes_walk, minutes)
        }
        mapText
    }
}

@JvmName("sessionViewModel") // the property's getter already has the JVM name getViewModel
fun getViewModel(): SessionActionViewModel {
    return viewModel
}

/**
 * Shows a modal explanation whenever the state holds a conflict. Dismissing and OK both clear it,
 * and OK also pops the back stack, leaving the session screen.
 */
@Composable
fun showConflictDialog(conflictState: MutableState<SessionActionConflict?>, navController: NavController) {
    val exp = conflictState.value
    if (exp != null) {
        AlertDialog(
            onDismissRequest = { conflictState.value = null },
            confirmButton = {
                TextButton(onClick = {
                    conflictState.value = null
                    navController.popBackStack()
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            dismissButton = {},
            text = { Text(conflictState.value?.message ?: "") },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = AppTheme.colors.primary,
        )
    }
}

@Composable
fun SessionDivider(modifier: Modifier = Modifier) {
    // Fixed 1dp height with the theme's divider color as background.
    Divider(modifier.height(1.dp).background(AppTheme.colors.divider))
}

@Composable
fun SessionDetailScreen(navController: NavController, sessionId: String) {
    // viewModel() returns the same instance for the current ViewModelStoreOwner, so reassigning on
    // each composition keeps the same object while that owner lives.
    viewModel = androidx.lifecycle.viewmodel.compose.viewModel<SessionActionViewModel>()
    braviVanViewModel = androidx.lifecycle.viewmodel.compose.viewModel<BraviVanViewModel>()
    val coroutineScope = rememberCoroutineScope()
    // The session arrives wrapped in a repository data state. The derived state below unwraps its
    // data, which stays null until data is present.
    val sessionData = viewModel.session.stateFlow().collectAsState()
    val sessionState = remember { derivedStateOf { sessionData.value?.data } }
    // Read directly rather than remembered, and forwarded to SessionActions in its isFavorite
    // slot.
    val openStreamsInBrowser = AppRepository.instance.openStreamsInBrowser.collectAsState().value?.data
    // Keyed on the session id, so details reload when a different session arrives but not when the
    // same id is emitted again.
    LaunchedEffect(sessionState.value?.id) {
        sessionState.value?.let { viewModel.loadDetails(it) }
    }
    // These states are seeded from view model fields only on first composition, because remember
    // has no key. Later changes to a field alone therefore never reach them. The blocks below
    // write both copies where both are read again.
    val conflictState = remember { mutableStateOf(viewModel.conflict) }
    val errorMessageState = remember { mutableStateOf(viewModel.errorMessage) }
    val showActionsMenu = remember { mutableStateOf(false) }
    val statusState = viewModel.sessionStatus.stateFlow().collectAsState()
    val actionState = viewModel.actionState.collectAsState()
    val actionResult = viewModel.actionResult.resultFlow().collectAsState()
    val showStatusDialog = remember { mutableStateOf(false) }
    var showResultDialog = remember { mutableStateOf(viewModel.showResultDialog) }
    var showErrorDialog = remember { mutableStateOf(viewModel.showErrorDialog) }
    var pendingConfirmation = remember { mutableStateOf(viewModel.pendingConfirmation) }
    var resultData = remember { mutableStateOf(viewModel.resultData) }

    // Only signup and unsignup have a success toast. Any other action leaves this null, and the
    // success branch shows no toast.
    val successMessage = when (actionState.value.action) {
        SignupAction.INSTANCE -> stringResource(R.string.spouse_signup_success)
        UnSignUpAction.INSTANCE -> stringResource(R.string.spouse_unsignup_success)
        else -> null
    }

    val shortMessage = statusState.value?.data?.shortMessage ?: ""
    val longMessage = statusState.value?.data?.longMessage ?: ""
    // StatusMessageDialog receives the MutableState itself, so it can read and change the
    // visibility flag. Empty strings are used while no status is loaded.
    StatusMessageDialog(showStatusDialog, shortMessage, longMessage)

    // suppressResults gates all result handling in this block and the result-dialog extraction
    // further down.
    if (!viewModel.suppressResults) {
        // On success, the pending confirmation and stored result are cleared. The result flow is
        // reset so the next composition does not handle it again. actionHandled is raised for one
        // second, so the result-dialog extraction skips the same data.
        if (actionResult.value is RepositoryDataState.HaveData) {
            viewModel.pendingConfirmation = null
            pendingConfirmation.value = null
            viewModel.actionResult.reset()
            viewModel.resultData = null
            resultData.value = null
            viewModel.actionHandled = true
            // Handler() binds to the current thread's looper, which is the main thread during
            // composition. After 1000 ms the flag drops and results may be read again.
            Handler().postDelayed({ viewModel.actionHandled = false }, 1000L)
            // The toast uses the application instance, so it does not depend on this screen's
            // context.
            successMessage?.let { Toast.makeText(App.instance, it, Toast.LENGTH_LONG).show() }
        } else if (actionResult.value is RepositoryDataState.GotError) {
            val error = actionResult.value as RepositoryDataState.GotError
            val message = error.message
            if (message != null) {
                // Opens the error dialog only when no error is already held and the result dialog
                // flag is undecided. This keeps repeated compositions with the same error from
                // reopening the dialog.
                if (errorMessageState.value == null && showResultDialog.value == null) {
                    // Writes Compose state from Dispatchers.IO. Snapshot state can be written from
                    // any thread and the write schedules recomposition. defaultExceptionHandler
                    // receives anything thrown.
                    coroutineScope.launch(Dispatchers.IO + defaultExceptionHandler) {
                        errorMessageState.value = message
                        showErrorDialog.value = true
                    }
                }
            } else if (pendingConfirmation.value == true) {
                viewModel.showResultDialog = null
                showResultDialog.value = null
                viewModel.conflict = null
                conflictState.value = null
                viewModel.errorMessage = null
                errorMessageState.value = null
                viewModel.resultData = null
                resultData.value = null
                viewModel.showErrorDialog = null
                showErrorDialog.value = null
                viewModel.pendingConfirmation = null
                pendingConfirmation.value = null
                Toast.makeText(App.instance, R.string.action_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Both null and false hide it. Dismiss and OK reset only the local flags, leaving the view
    // model's copies unchanged.
    if (showErrorDialog.value == true && errorMessageState.value != null) {
        AlertDialog(
            onDismissRequest = {
                showErrorDialog.value = null
                errorMessageState.value = null
                resultData.value = null
                pendingConfirmation.value = null
            },
            confirmButton = {
                TextButton(onClick = {
                    showErrorDialog.value = null
                    errorMessageState.value = null
                    resultData.value = null
                    pendingConfirmation.value = null
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            text = { Text(errorMessageState.value ?: "") },
            backgroundColor = AppTheme.colors.primary,
            properties = DialogProperties(true, true),
        )
    }

    // Extraction runs only when nothing is pending: no stored result, no confirmation in progress,
    // and not within the one-second window after a success.
    if (!viewModel.suppressResults && resultData.value == null && pendingConfirmation.value == null && !viewModel.actionHandled) {
        // The action's result data is read as a map of messages. Data of any other type casts to
        // null and leaves the dialog unshown.
        val data = actionState.value.result.data
        if (data != null) {
            viewModel.resultData = data as? Map<*, *>
            resultData.value = viewModel.resultData
            // The flag is decided only once per cycle. An empty map sets it to false, which still
            // counts as decided and blocks both the message error dialog and the conflict
            // extraction, since both require null.
            if (showResultDialog.value == null) {
                viewModel.showResultDialog = resultData.value?.isNotEmpty() == true
                showResultDialog.value = viewModel.showResultDialog
            }
        }
    }

    // While the result dialog is up, error and conflict state are cleared on every composition, so
    // this dialog takes precedence over both.
    if (showResultDialog.value == true) {
        viewModel.showErrorDialog = null
        showErrorDialog.value = null
        viewModel.conflict = null
        conflictState.value = null
        viewModel.errorMessage = null
        errorMessageState.value = null
        AlertDialog(
            onDismissRequest = {
                showResultDialog.value = null
                conflictState.value = null
                errorMessageState.value = null
                resultData.value = null
                showErrorDialog.value = null
            },
            confirmButton = {
                TextButton(onClick = {
                    coroutineScope.launch {
                        // Confirming sets pendingConfirmation to true. This stops the map from
                        // being read again by the extraction block and arms the generic-error
                        // branch for a later error that has no message.
                        resultData.value = null
                        showResultDialog.value = null
                        conflictState.value = null
                        errorMessageState.value = null
                        showErrorDialog.value = null
                        pendingConfirmation.value = true
                    }
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            text = { Text(resultData.value?.values?.joinToString("\n") ?: "") },
            backgroundColor = AppTheme.colors.primary,
            properties = DialogProperties(true, true),
        )
    }

    // Fallback URL for the action buttons when SessionVideoPlayer has not published a selected
    // stream.
    val webcastUrlState = remember { derivedStateOf { sessionState.value?.webcastUrl } }
    // Restarts whenever the action result or the action changes, and hands both with the current
    // session to the view model. Nothing runs until a session exists.
    LaunchedEffect(actionState.value.result, actionState.value.action) {
        sessionState.value?.let { viewModel.onActionStateChanged(it, actionState.value) }
    }
    // True once a session is loaded and the last action produced data. A change in this value
    // triggers a details reload at the end of this function.
    val hasActionData = remember {
        derivedStateOf { sessionState.value != null && actionState.value.result is RepositoryDataState.HaveData }
    }

    // A conflict (409) or bad request (400) carries an explanation to show
    if (conflictState.value == null) {
        // Skipped while the result dialog flag is decided, so a pending or shown result dialog
        // suppresses conflict extraction.
        if (showResultDialog.value == null && actionState.value.result is RepositoryDataState.GotError) {
            val result = actionState.value.result as RepositoryDataState.GotError
            // Only HTTP 409 and 400 responses are parsed into a conflict. Other codes set nothing
            // here.
            val response = result.response?.takeIf { it.raw().code.let { code -> code == 409 || code == 400 } }
            if (response != null) {
                // SessionActionConflict.from parses the response off the main thread. If it
                // throws, defaultExceptionHandler gets the exception and the conflict state stays
                // null.
                coroutineScope.launch(Dispatchers.IO + defaultExceptionHandler) {
                    conflictState.value = SessionActionConflict.from(response)
                }
            }
        }
    }
    // Composed on every pass, and it shows nothing while the state is null.
    showConflictDialog(conflictState, navController)

    val onBack: () -> Unit = { navController.popBackStack() }
    // Related session cards navigate to the session route with the tapped session's id appended.
    val onSessionOpen: (Session) -> Unit = { navController.navigate("session/${it.id}") }
    // SessionVideoPlayer fills this with the selected stream's URL. It is preferred over the
    // session's webcast URL when passed to SessionActions.
    val playUrl = remember { mutableStateOf<String?>(null) }
    val scrollState = rememberScrollState()
    val statusData = remember { derivedStateOf { statusState.value?.data } }
    SessionDetailScaffold(
        navController,
        topBar = {
            IconActionButton(R.drawable.icon_24_tripple_dot, onClick = onBack)
        },
        content = { sheetActions ->
            val session = sessionState.value
            if (session != null) {
                // The Box lets SessionActions align its buttons to the bottom, on top of the
                // scrolling content.
                Box(Modifier.fillMaxSize()) {
                    Column(Modifier.verticalScroll(scrollState)) {
                        // The order here is the on-screen order. The player renders nothing when
                        // no stream has both a name and a URL.
                        SessionVideoPlayer(playUrl)
                        SessionHeader(session)
                        SessionBottomBar(navController, session)
                        WebcastButton(session)
                        AboutSection(session, sheetActions = sheetActions)
                        // Member selection callbacks are empty lambdas, so tapping a speaker or
                        // participant row does nothing on this screen. The same holds for
                        // documents in SessionInfoSections.
                        SpeakersSection(onMemberSelected = { })
                        ForumContactsSection(session, sheetActions = sheetActions)
                        ParticipantsSection(session, sheetActions = sheetActions, onMemberSelected = { })
                        SessionInfoSections(session, Modifier, sheetActions, { }, onSessionOpen)
                    }
                    // The arguments are positional. showActionsMenu's value fills isLiveNow,
                    // openStreamsInBrowser fills isFavorite, and the stream or webcast URL fills
                    // webCastUrl. The lambda that hides the status dialog is onActionClick, and
                    // the one that opens the delegate sheet is onActionComplete.
                    SessionActions(
                        session,
                        statusData.value,
                        showActionsMenu.value,
                        openStreamsInBrowser,
                        playUrl.value ?: webcastUrlState.value,
                        conflictState,
                        { showStatusDialog.value = false },
                        { sheetActions.show("CHOOSE_DELEGATE_SHEET") },
                    )
                }
            }
        },
    )

    // Starts once per sessionId, so a new id reloads the session while the screen stays composed.
    LaunchedEffect(sessionId) {
        viewModel.loadSession(sessionId)
    }
    // Reloads details each time hasActionData becomes true, so they reflect a successful action.
    LaunchedEffect(hasActionData.value) {
        sessionState.value?.let { if (hasActionData.value) viewModel.loadDetails(it) }
    }
}

@Composable
fun AboutSheet(session: Session, sheetActions: EditAction) {
    // The same string AboutSection passes as sheetId, which links the section's view-more action
    // to this sheet.
    SessionBottomSheet("ABOUT_SHEET", sheetActions) {
        Text(session.description ?: "")
    }
}

@Composable
fun DelegateSheet(session: Session, sheetActions: EditAction, onDelegateChosen: (Member) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // Rows appear only once delegate data is present.
    val delegates = viewModel.delegates.stateFlow().collectAsState()
    SessionBottomSheet("CHOOSE_DELEGATE_SHEET", sheetActions, title = stringResource(R.string.choose_delegate)) {
        delegates.value?.data?.forEach { member ->
            MemberRow(member) {
                // Hiding is a suspend call launched in the composition's scope. The chosen member
                // is passed on at once, without waiting for the sheet to close.
                coroutineScope.launch { sheetActions.hide() }
                onDelegateChosen(member)
            }
        }
    }
    // The key is the current time, which differs on each recomposition, so loadDelegates starts
    // again whenever this sheet recomposes.
    LaunchedEffect(System.currentTimeMillis()) {
        viewModel.loadDelegates(session.id)
    }
}

@Composable
fun ForumContactsSection(session: Session, modifier: Modifier = Modifier, sheetActions: EditAction) {
    // Reads the contacts flow through collectAsState directly, while the sheet uses stateFlow().
    // Both take the data of the collected value.
    val data = viewModel.contacts.collectAsState().value?.data
    if (data?.isNotEmpty() == true) {
        // A missing thumbnail or missing initials become empty strings, so each contact still gets
        // a square.
        val items = data.map { contact ->
            SquareStackItemData(contact.user?.thumbnailUrl ?: "", contact.user?.initials ?: "")
        }
        SessionSection(
            title = stringResource(R.string.forum_contacts),
            modifier = modifier,
            actionText = stringResource(R.string.view_all),
            sheetId = "FORUM_CONTACTS_SHEET",
            sheetActions = sheetActions,
        ) {
            SquareStack(items)
        }
    }
    // A constant null key runs the load once when the section enters composition.
    LaunchedEffect(null) {
        viewModel.loadContacts(session.id)
    }
}

@Composable
fun ForumContactsSheet(
    session: Session,
    sheetActions: EditAction,
    onMemberSelected: (Member) -> Unit
) {
    val contacts = viewModel.contacts.stateFlow().collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // The whole sheet is composed only once contact data exists. Contacts without a user are
    // skipped.
    contacts.value?.data?.let { list ->
        SessionBottomSheet("FORUM_CONTACTS_SHEET", sheetActions) {
            list.forEach { contact ->
                contact.user?.let { member ->
                    MemberRow(member) {
                        coroutineScope.launch { sheetActions.hide() }
                        onMemberSelected(member)
                    }
                }
            }
        }
    }
    // The same one-time contacts load as in ForumContactsSection.
    LaunchedEffect(null) {
        viewModel.loadContacts(session.id)
    }
}

/**
 * Drop-down with the session actions that are not shown as the primary button.
 */
@Composable
fun ActionsDropdownMenu(
    actions: List<Action>,
    offset: DpOffset,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onActionSelected: (Action?) -> Unit
) {
    // An empty list composes no menu at all, even when expanded is true.
    val nonEmptyActions = actions.takeIf { it.isNotEmpty() }
    if (nonEmptyActions != null) {
        // Dismissal reports null, which SessionActions treats as closing the menu without an
        // action.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onActionSelected(null) },
            modifier = modifier,
            offset = offset,
            properties = PopupProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
        ) {
            // Each item shows the action's string resource and reports that action when tapped.
            nonEmptyActions.forEach { action ->
                DropdownMenuItem(onClick = { onActionSelected(action) }) {
                    Text(stringResource(action.nameResId))
                }
            }
        }
    }
}

@Composable
fun OrganizedBySection(navController: NavController, session: Session) {
    val organizations = viewModel.organizations.stateFlow().collectAsState()
    // Holds the tapped organization's value until OpenOrganizationEffect receives it and the reset
    // callback sets it back to null.
    val selectedOrganization = remember { mutableStateOf<String?>(null) }
    val data = organizations.value?.data?.takeIf { it.isNotEmpty() }
    if (data != null) {
        SessionSection(
            title = stringResource(R.string.organized_by),
            modifier = Modifier.padding(vertical = 20.dp),
        ) {
            data.forEach { organization ->
                OrganizationRow(organization) { selectedOrganization.value = it }
            }
        }
    }
    // Restarts the organizations load whenever the session key changes.
    LaunchedEffect(session) {
        viewModel.loadOrganizations(session.id)
    }
    // Runs on every composition with the current selection, including null when nothing is
    // selected.
    OpenOrganizationEffect(navController, selectedOrganization.value, { selectedOrganization.value = null })
}

@Composable
fun ParticipantsSection(session: Session, modifier: Modifier = Modifier, sheetActions: EditAction, onMemberSelected: (Member) -> Unit) {
    val participantsVisible = viewModel.participantsVisible.stateFlow().collectAsState()
    val participants = viewModel.participants.stateFlow().collectAsState()
    // Visibility is loaded first and unconditionally. Participants load only after it reports
    // true, and the section stays hidden otherwise.
    if (participantsVisible.value?.data == true) {
        // The data is a pair whose second element is the member list. An empty list hides the
        // section.
        val countAndMembers = participants.value?.data?.takeIf { it.second.isNotEmpty() }
        if (countAndMembers != null) {
            val members = countAndMembers.second
            SessionSection(
                title = stringResource(R.string.participants),
                modifier = modifier,
                actionText = stringResource(R.string.view_all),
                sheetId = "PARTICIPANTS_SHEET",
                sheetActions = sheetActions,
            ) {
                SquareStack(members.map { SquareStackItemData(it.thumbnailUrl ?: "", it.initials ?: "") })
            }
        }
        // This effect enters composition only while visibility is true, so the load starts when
        // visibility first becomes true.
        LaunchedEffect(null) {
            viewModel.loadParticipants(session.id)
        }
    }
    // Runs once per entry into composition, whatever the visibility.
    LaunchedEffect(null) {
        viewModel.loadParticipantsVisibility(session.id)
    }
}

@Composable
fun ParticipantsSheet(
    session: Session,
    sheetActions: EditAction,
    onMemberSelected: (Member) -> Unit
) {
    // The list below and the load-more check both use the data of this collected page state.
    val page = viewModel.participantsPaging.pageFlow().collectAsState()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(session.id) {
        viewModel.loadParticipants(session.id)
    }
    // Set when a member is tapped and never cleared here. Once set, it blocks further page loads
    // for this sheet instance.
    val selectedMember = remember { mutableStateOf<Member?>(null) }
    // True once the last loaded participant is visible
    val shouldLoadMore = remember {
        // For example, with 20 members loaded, index 19 must be the last visible item. An empty
        // list never triggers loading.
        derivedStateOf {
            val loaded = page.value?.data?.size ?: 0
            loaded > 0 && listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == loaded - 1
        }
    }
    SessionBottomSheet("PARTICIPANTS_SHEET", sheetActions) {
        LazyColumn(state = listState) {
            // orEmpty keeps the list valid while no page has arrived.
            items(page.value?.data.orEmpty()) { member ->
                MemberRow(member) {
                    selectedMember.value = member
                    coroutineScope.launch { sheetActions.hide() }
                    onMemberSelected(member)
                }
            }
        }
    }
    // Keyed on the boolean, so the next page is requested each time it flips to true, not on every
    // scroll frame while it stays true.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value && selectedMember.value == null) viewModel.loadNextParticipantsPage(session.id)
    }
}

@Composable
fun SessionInfoSections(
    session: Session,
    modifier: Modifier = Modifier,
    sheetActions: EditAction,
    onDocumentOpen: (Document) -> Unit,
    onSessionOpen: (Session) -> Unit
) {
    val relatedSessions = viewModel.relatedSessions.stateFlow().collectAsState()
    val documents = viewModel.documents.stateFlow().collectAsState()
    // The column appears if any of the three lists has entries. Each child hides itself when its
    // own list is empty, and spacedBy only places 32dp between children that emit layout.
    if (!session.topics.isNullOrEmpty() || !relatedSessions.value?.data.isNullOrEmpty() || !documents.value?.data.isNullOrEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            TopicsSection(session, sheetActions)
            RelatedSessionsSection(relatedSessions.value?.data, session, sheetActions, onSessionOpen)
            DocumentsSection(documents.value?.data, onDocumentOpen)
        }
    }
    // Two separate effects with the same key, so related sessions and documents load independently
    // and both restart when the session changes.
    LaunchedEffect(session) {
        viewModel.loadRelatedSessions(session.id)
    }
    LaunchedEffect(session) {
        viewModel.loadDocuments(session.id)
    }
}

@Composable
fun DocumentsSection(docs: List<Document>?, onDocumentOpened: (Document) -> Unit) {
    // A null or empty list returns before the section is composed.
    val nonEmptyDocs = docs?.takeIf { it.isNotEmpty() } ?: return

    SessionColumnSection(title = stringResource(R.string.documents)) {
        nonEmptyDocs.forEach { document ->
            DocumentRow(document) { onDocumentOpened(document) }
        }
    }
}

@Composable
fun RelatedSessionsSection(relatedSessions: List<Session>?, session: Session, sheetActions: EditAction, onSessionOpened: (Session) -> Unit) {
    val nonEmptySessions = relatedSessions?.takeIf { it.isNotEmpty() } ?: return

    // View all appears only above three sessions: three show no link, four show it.
    val actionText = if (nonEmptySessions.count() > 3) {
        stringResource(R.string.view_all)
    } else null
    val listState = rememberLazyListState()
    SessionSection(
        title = stringResource(R.string.related_sessions),
        modifier = Modifier,
        actionText = actionText,
        sheetId = "RELATED_SESSIONS_VIEW_MORE_SHEET",
        sheetActions = sheetActions,
    ) {
        // The remembered list state keeps the horizontal scroll position across recompositions.
        LazyRow(state = listState) {
            items(nonEmptySessions) { related ->
                SessionCard(related) { onSessionOpened(related) }
            }
        }
    }
}

@Composable
fun RelatedSessionsSheet(session: Session, sheetActions: EditAction) {
    SessionBottomSheet("RELATED_SESSIONS_VIEW_MORE_SHEET", sheetActions) {
        // Cards in this sheet have an empty click handler.
        viewModel.relatedSessions.stateFlow().collectAsState().value?.data?.forEach { related ->
            SessionCard(related) { }
        }
    }
}

@Composable
fun TopicsSection(session: Session, sheetActions: EditAction) {
    val data = session.topics?.takeIf { it.isNotEmpty() } ?: return

    val listState = rememberLazyListState()
    // The threshold here is two, so three or more topics get the view-all link.
    val actionText = if(data.count() >2) {
        stringResource(R.string.view_all)
    } else null

    SessionSection(
        title = stringResource(R.string.related_topics),
        modifier = Modifier,
        actionText = actionText,
        sheetId = "TOPICS_SHEET",
        sheetActions = sheetActions,
    ) {
        LazyRow(state = listState) {
            items(data) { topic -> TopicChip(topic) }
        }
    }
}

@Composable
fun TopicsSheet(session: Session, sheetActions: EditAction) {
    SessionBottomSheet("TOPICS_SHEET", sheetActions) {
        // Lists every topic, while the section shows them in a single scrolling row.
        session.topics?.forEach { topic -> TopicChip(topic) }
    }
}

@Composable
fun SpeakersSection(modifier: Modifier = Modifier, onMemberSelected: (Member) -> Unit) {
    // Speakers are grouped by role. Each entry destructures into a role label followed by its
    // members, and an empty collection hides the section.
    viewModel.speakers.collectAsState().value?.takeIf { it.isNotEmpty() }?.let { speakers ->
        SessionSection(title = stringResource(R.string.speakers), modifier = modifier) {
            speakers.forEach { (role, members) ->
                Text(role)
                members.forEach { member ->
                    MemberRow(member) { onMemberSelected(member) }
                }
            }
        }
    }
}

@Composable
fun IndoorMapPreview(navController: NavController, session: Session) {
    // Three guards run in order: location permission, a room id on the session, and a point of
    // interest for that room on the current map. Failing any one hides the preview.
    if (!BraviVanViewModel.hasLocationPermission()) {
        return
    }

    // Check if session has a room
    val roomId = session.roomId
    if (roomId == null) {
        return
    }
    // If it points to a poi that exists on the current map
    val poi = braviVanViewModel.findPoiByRoomId(roomId)
    if (poi == null) {
        return
    }

    // May be null, in which case the tile shows only the walking icon. The value goes through
    // walkingTimeText, which divides it by 60.
    val walkingTime = BraviVanViewModel.estimateTravelTime(poi)
    // Tapping anywhere on the rounded tile navigates to the indoor map for this point of interest.
    Box(
        modifier = Modifier
            .padding(start = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable { navController.navigateToIndoorMap(poi) },
    ) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.primary)
                .width(60.dp)
                .height(60.dp)
                .padding(vertical = 6.dp)
                .height(DefaultButtonHeight),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painterResource(R.drawable.walking_man),
                "content description",
                Modifier.size(24.dp),
                tint = AppTheme.colors.onAccent,
            )
            if (walkingTime != null) {
                Text(
                    walkingTimeText(walkingTime),
                    color = AppTheme.colors.onAccent,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

@Composable
fun SessionHeader(session: Session) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null date range shows as empty text.
        val sessionDate = session.formattedDateRange ?: ""
        Text(
            sessionDate,
            modifier = Modifier.padding(vertical = 12.dp),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.body,
        )

        val webcastUrl = session.webcastUrl
        // The now badge appears only for live sessions whose webcast URL is null or blank. A live
        // session with a non-blank URL shows no badge.
        val noWebcastLive = (webcastUrl.isNullOrBlank() && session.isLive)
        if (noWebcastLive) {
            LabelBadge(stringResource(R.string.now), AppTheme.colors.accent, AppTheme.colors.onAccent)
        }
    }
}

@Composable
fun AboutSection(session: Session, modifier: Modifier = Modifier, sheetActions: EditAction) {
    // Only a non-empty description is shown. The preview is cut to four lines, and view more opens
    // the sheet with the full text.
    session.description?.takeIf { it.isNotEmpty() }?.let { description ->
        SessionSection(
            title = stringResource(R.string.about),
            modifier = modifier,
            actionText = stringResource(R.string.view_more),
            sheetId = "ABOUT_SHEET",
            sheetActions = sheetActions,
        ) {
            Text(description, maxLines = 4)
        }
    }
}

@Composable
fun BoxScope.SessionActions(
    session: Session,
    status: SessionStatus?,
    isLiveNow: Boolean,
    isFavorite: Boolean?,
    webCastUrl: String?,
    conflictState: MutableState<SessionActionConflict?>,
    onActionClick: (Action) -> Unit,
    onActionComplete: () -> Unit,
) {
    // The live branch replaces all status actions with a single book-a-slot button, shown once the
    // current user's uuid is known.
    if (isLiveNow) {
        val uuid = AppRepository.instance.me.collectAsState().value?.data?.uuid
        if (uuid != null) {
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).padding(20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val text = stringResource(R.string.book_a_slot)
                val enabledState = remember { mutableStateOf(true) }
                // The click lambda is remembered per uuid, so it is recreated only when the user
                // changes.
                PillButton(text = text, enabledState = enabledState, onClick = remember(uuid) { { viewModel.bookSlot(uuid) } })
            }
        }
        // Booking slots load once per entry into this branch, even before the uuid arrives.
        LaunchedEffect(null) {
            viewModel.loadBookingSlots()
        }
    }
    else {
        // Translates the status's string keys into action singletons. Keys not listed here map to
        // UnknownAction and are filtered out.
        val actions = status?.actions?.map { key ->
            when (key) {
                "add_to_agenda" -> AddToAgendaAction.INSTANCE
                "remove_from_agenda" -> RemoveFromAgendaAction.REMOVE_FROM_AGENDA
                "signup" -> SignupAction.INSTANCE
                "unsignup" -> UnSignUpAction.INSTANCE
                "add_to_watchlist" -> AddToWatchlistAction.INSTANCE
                "remove_from_watchlist" -> RemoveFromWatchlistAction.REMOVE_FROM_WATCHLIST
                "register" -> RegisterAction.REGISTER
                "cancel" -> CancelAction.INSTANCE
                "accept" -> AcceptAction.INSTANCE
                "decline" -> DeclineAction.INSTANCE
                "delegate" -> DelegateAction.DELEGATE
                "accept_with_spouse" -> AcceptWithSpouseAction.INSTANCE
                "add_my_spouse" -> AddMySpouseAction.INSTANCE
                "cancel_my_participation" -> CancelMyParticipationAction.INSTANCE
                "cancel_my_spouse_participation" -> CancelMySpouseParticipationAction.INSTANCE
                "reaccept" -> ReAcceptAction.REACCEPT
                "reaccept_with_spouse" -> ReAcceptWithSpouseAction.REACCEPT_WITH_SPOUSE
                "join" -> JoinAction.JOIN
                "watch_livestream" -> WatchLivestreamAction.INSTANCE
                "watch_replay" -> WatchReplayAction.INSTANCE
                else -> UnknownAction.INSTANCE
            }
        }?.filterNot { it is UnknownAction }

        // Collects actions that belong in the menu although the status list did not contain them.
        val extraActions = ArrayList<Action>()
        // Upcoming needs a known start after now. A session that is not live and has a null or
        // past start is neither upcoming nor live.
        val isUpcoming = !session.isLive && session.startsAt?.isAfter(ZonedDateTime.now()) == true
        val isLive = session.isLive
        val hasEnded = session.endsAt?.isBefore(ZonedDateTime.now()) == true
        // The primary choice depends on phase. When upcoming, it is the first status action, in
        // status order, whose name is in the listed set. When live, it is register, then join,
        // then livestream. Otherwise it is replay once the session has ended.
        val primary: Action? = if (isUpcoming) {
            var action = actions?.firstOrNull {
                listOf("accept", "signup", "add_to_agenda", "add_to_watchlist", "register").contains(it.name)
            }
            // With join enabled, a community session with no other primary makes join the primary.
            // Any other case keeps the chosen primary and adds join to the menu.
            if (status?.virtualSessionButton?.displayJoinOnlineMeeting == true) {
                if (session.recordType == "Community_Session" && action == null) {
                    action = JoinAction.JOIN
                } else {
                    extraActions.add(JoinAction.JOIN)
                }
            }
            action
        } else if (isLive) {
            // Register wins whenever it is among the status actions, even when the join button is
            // enabled.
            if (actions?.firstOrNull { it.name == "register" } != null) {
                RegisterAction.REGISTER
            } else if (status?.virtualSessionButton?.displayJoinOnlineMeeting == true) {
                JoinAction.JOIN
            } else if (status?.virtualSessionButton?.displayJoinOnlineMeeting == false &&
                (isFavorite == true && !session.webcastUrl.isNullOrEmpty() || webCastUrl != null)) {
                // Livestream needs the join flag to be explicitly false, so a null virtual button
                // yields no primary. Kotlin binds && tighter than ||, so a non-null webCastUrl
                // alone satisfies the URL part.
                WatchLivestreamAction.INSTANCE
            } else {
                null
            }
        } else {
            // Uses the same URL condition as livestream. Ended means a known end before now;
            // without it no primary is shown.
            if (hasEnded && (isFavorite == true && !session.webcastUrl.isNullOrEmpty() || webCastUrl != null)) {
                WatchReplayAction.INSTANCE
            } else {
                null
            }
        }

        // Menu actions are the status actions minus the primary, plus any extras, deduplicated and
        // sorted by name. A null status list yields no menu even when join was added as an extra.
        val otherActions: List<Action>? = if (actions != null) {
            val remainingActions = actions.filter { it != primary }.toMutableList()
            if (extraActions.isNotEmpty()) {
                remainingActions.addAll(extraActions)
            }
            remainingActions.distinct().sortedWith(compareBy { it.name })
        } else null

        val context = LocalContext.current
        val showMenu = remember { mutableStateOf(false) }
        val menuOffset = remember { mutableStateOf(DpOffset.Zero) }
        Column(modifier = Modifier.align(Alignment.BottomEnd).padding(20.dp)) {
            if (showMenu.value && otherActions != null) {
                // Screen width minus 40dp matches the 20dp padding on both sides of the column.
                val menuWidth = LocalConfiguration.current.screenWidthDp.toFloat() - 40
                // The offset starts at zero and is pushed 20dp down.
                ActionsDropdownMenu(
                    otherActions,
                    DpOffset(menuOffset.value.x, menuOffset.value.y + 20.dp),
                    showMenu.value,
                    Modifier.width(menuWidth.dp).background(AppTheme.colors.primary),
                ) { action ->
                    showMenu.value = false
                    // A null action means the menu dismissed itself. Only a real action clears the
                    // conflict and is dispatched.
                    if (action != null) {
                        conflictState.value = null
                        onActionClick(action)
                        // Both callbacks fire, onActionClick first. The shared dispatcher then
                        // receives isFavorite as its isLiveNow and no explicit session id.
                        onSessionActionClick(session, action, isFavorite, webCastUrl, context, null, onActionComplete)
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (primary != null) {
                    val text = stringResource(primary.nameResId)
                    val enabledState = remember { mutableStateOf(true) }
                    // Weight 1 lets the primary button take the width left beside the menu button.
                    PrimaryButton(text, Modifier.weight(1f), false, enabledState) {
                        conflictState.value = null
                        onActionClick(primary)
                        onSessionActionClick(session, primary, isFavorite, webCastUrl, context, null, onActionComplete)
                    }
                }
                // The menu button appears only when at least one other action exists.
                val menuActions = otherActions?.takeIf { it.isNotEmpty() }
                if (menuActions != null) {
                    IconActionButton(
                        R.drawable.icon_24_tripple_dot,
                        onClick = remember(menuOffset, showMenu) { { showMenu.value = !showMenu.value } },
                    )
                }
            }
        }
    }
}

@Composable
fun SessionDateTime(session: Session) {
    // Nothing is shown without a start date or a formatted start time.
    val startDate = session.startsAt?.format(dateFormatter)
    if (startDate != null) {
        val startTime = session.formatDateTime("HH:mm")
        if (startTime != null) {
            // The second line is the HH:mm start time followed by the session zone's display name
            // in parentheses. The daylight-saving form is chosen when the zone's rules mark the
            // start instant as DST, and the standard form when there is no start.
            IconTextRow(
                startDate,
                startTime + " " + ("(" + TimeZone.getTimeZone(session.zoneId.id).getDisplayName(session.startsAt?.let { session.zoneId.rules.isDaylightSavings(it.toInstant()) } == true, 6) + ")"),
                R.drawable.icon_24_time,
                AppTheme.colors.secondaryText,
            )
        }
    }
}

@Composable
fun SessionLocation(navController: NavController, session: Session) {
    val isVirtualSession = (session.type == "Virtual")

    // Non-virtual text joins the venue and city names with a comma, skipping null or blank ones,
    // and falls back to fullLocation when both are missing. For example, venue Hall A with a blank
    // city gives Hall A; with type Hybrid it becomes Hall A + the virtual-session label.
    var locationText: String? = if (isVirtualSession) {
        App.instance.getString(R.string.virtual_session)
    } else {
        var text: String? = listOf(session.venue?.name, session.city?.name)
            .filter { it != null && !it.isBlank() }
            .joinToString()
            .takeIf { !it.isBlank() }
            ?: session.fullLocation
        // A hybrid session with no location text at all shows just the virtual-session label.
        if (session.type == "Hybrid") {
            text = text?.let { "$it + " }.orEmpty() + App.instance.getString(R.string.virtual_session)
        }
        text
    }
    // For non-virtual sessions the room name becomes the first line and the venue text moves to
    // the subtitle. Virtual sessions show only their label.
    val subtitle: String?
    if (session.type == "Virtual") {
        subtitle = null
    } else {
        subtitle = locationText
        locationText = session.roomName
    }
    val iconRes = if (session.type == "Virtual") R.drawable.icon_24_virtual else R.drawable.icon_24_physical_location

    Row(verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the text all the space left after the indoor map tile, which may compose
        // nothing.
        Box(Modifier.weight(1f)) {
            IconTextRow(locationText ?: "", subtitle, iconRes, AppTheme.colors.secondaryText)
        }
        Box {
            IndoorMapPreview(navController, session)
        }
    }
}

@Composable
fun ColumnScope.WebcastButton(session: Session) {
    val context = LocalContext.current
    val webcastUrl = session.webcastUrl
    // The button shows only with a webcast URL and a session that is live or has a known end
    // before now. Upcoming sessions and sessions with no end time get no button.
    if (webcastUrl == null || (!session.isLive && session.endsAt?.isBefore(ZonedDateTime.now()) != true)) {
        return
    }
    WatchWebcastButton(Modifier.align(Alignment.CenterHorizontally).padding(vertical = 20.dp)) {
        // Always opens the browser, independent of the open-in-browser setting used by the action
        // buttons.
        context.invokeBrowserIntent(webcastUrl)
    }
}

@Composable
fun SessionVideoPlayer(playUrl: MutableState<String?>) {
    val context = LocalContext.current
    // Stream data and picture-in-picture status are both collected, so the player switches to a
    // placeholder while the app is in picture-in-picture.
    val sessionStreams = viewModel.streams.collectAsState().value?.data
    val isInPictureInPicture = PictureInPictureHelper.instance.isInPictureInPicture.collectAsState()
    // Only assets with both a name and a play URL are offered. With none left, the player composes
    // nothing and playUrl keeps its previous value.
    val streams = sessionStreams?.assets?.filter { it.name != null && it.playUrl != null }?.takeIf { it.isNotEmpty() }
    if (streams != null) {
        val showStreamList = remember { mutableStateOf(false) }
        // Remembered without a key and starting at the first stream, so the selection survives
        // later updates to the stream list.
        val selectedStream = remember { mutableStateOf(streams.getOrNull(0)) }
        // Written on every composition. This publishes the selection to SessionDetailScreen, which
        // prefers it over the session webcast URL for the action buttons.
        playUrl.value = selectedStream.value?.playUrl

        Column(Modifier.fillMaxWidth().background(AppTheme.colors.primary)) {
            val shape = RoundedCornerShape(8.dp)
            // Tapping the thumbnail opens the full-screen stream activity with the selected URL,
            // under the same extra key that onSessionActionClick uses.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .clip(shape)
                    .clickable {
                        val intent = Intent(context, SessionStreamActivity::class.java)
                        intent.putExtra("arg_play_url", selectedStream.value?.playUrl)
                        context.startActivity(intent)
                    },
                contentAlignment = Alignment.Center,
            ) {
                if (isInPictureInPicture.value) {
                    Image(painterResource(R.drawable.pip_placeholder), null)
                } else {
                    NetworkImage(sessionStreams?.thumbnail, null, contentScale = ContentScale.Crop)
                    // A vertical gradient from transparent to dark, clipped to the same shape,
                    // sits over the thumbnail and under the play icon.
                    Box(
                        Modifier.fillMaxSize()
                            .background(Brush.verticalGradient(listOf(Color(0), Color(0xB2000000))), shape)
                    )
                    Image(
                        painterResource(R.drawable.icon_24_play_video),
                        null,
                        Modifier.size(64.dp).align(Alignment.Center),
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            // Tapping the selected stream's name toggles the stream list.
            BoxWithConstraints(
                Modifier.clickable(onClick = { showStreamList.value = !showStreamList.value }).fillMaxWidth()
            ) {
                Text(selectedStream.value?.name ?: "")
                DropdownMenu(
                    expanded = showStreamList.value,
                    onDismissRequest = { showStreamList.value = false },
                ) {
                    // Choosing a stream updates the selection and closes the list. The new URL
                    // reaches playUrl on the next composition.
                    streams.forEach { stream ->
                        DropdownMenuItem(onClick = {
                            selectedStream.value = stream
                            showStreamList.value = false
                        }) {
                            Text(stream.name ?: "")
                        }
                    }
                }
            }
        }
    }
}
