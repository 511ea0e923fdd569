/*
 * Draws one of two Compose views from a single class: a notification settings screen or a row of
 * the programme session list, chosen by which constructor built the instance. Both constructors
 * store their arguments in the same untyped fields, and invoke casts them back according to mode,
 * so each field's name only describes its row-mode content. The settings path shows privacy
 * preferences read from a State, sends each toggle to a handler together with the updatedPrefs
 * state, saves through the updater and turns load and update states into dialogs and a result
 * message. The row path shares Ref.ObjectRef cells between rows, so rows must be composed in index
 * order for time-slot headers to appear in the right places.
 */
package app.ui.notifications

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.buttons.PrimaryButton
import app.common.LoadingDialog
import app.common.LoadingIndicator
import app.common.SectionHeader
import app.components.SwitchRow
import app.filters.activeFilters
import app.ui.notifications.PrivacyPrefsUpdater
import app.programme.ProgrammeEndFooter
import app.programme.ProgrammeViewModel
import app.programme.SessionSpeakers
import app.programme.bookmarkStatus
import app.programme.components.SessionCard
import app.programme.isBookmarked
import app.programme.timeSlotLabel
import app.style.AppTheme
import app.theme.AppColors
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.formatStartTime
import com.galnotro.forumevents.data.models.sessionLocation
import com.galnotro.forumevents.data.models.sessionStartDateTime
import com.galnotro.models_library.PrivacyPrefs
import com.galnotro.models_library.Session
import kotlin.jvm.internal.Ref

/**
 * Composable content used by two screens: mode 0 draws the notification settings,
 * mode 1 draws one row of the programme session list.
 * Both modes share the captured fields; each mode casts them to its own values.
 */
class NotificationSettingsLambda {
    /**
     * Set to 1 by the row constructor and 0 by the settings constructor; invoke treats any value
     * other than 0 as row mode.
     */
    val mode: Int
    /**
     * In row mode this is the session list that invoke indexes with its second argument; in
     * settings mode it holds prefsLoadState.
     */
    val sessions: Any?
    val previousTitle: Any?
    val title: Any?
    val previousSessionId: Any?
    val sessionId: Any?
    val viewModel: Any?
    val rows: Any?
    val speakerIds: Any?
    val onSessionClick: Any?
    val dataState: State<*>
    /**
     * In row mode this is loadingState, which gates the end footer; in settings mode it is
     * pushEnabled, which drives the switch and the hint box.
     */
    val flagState: State<*>

    /**
     * Row-mode constructor; the Ref.ObjectRef arguments are mutable cells shared by all rows, so
     * each row reads the title and id written by the row composed before it.
     */
    constructor(
        sessions: List<*>,
        previousTitle: Ref.ObjectRef<*>,
        title: Ref.ObjectRef<*>,
        previousSessionId: Ref.ObjectRef<*>,
        sessionId: Ref.ObjectRef<*>,
        viewModel: ProgrammeViewModel,
        rows: List<*>,
        speakerIds: List<*>?,
        onSessionClick: (Session) -> Unit,
        agendaState: State<*>,
        loadingState: State<*>
    ) {
        mode = 1
        this.sessions = sessions
        this.previousTitle = previousTitle
        this.title = title
        this.previousSessionId = previousSessionId
        this.sessionId = sessionId
        this.viewModel = viewModel
        this.rows = rows
        this.speakerIds = speakerIds
        this.onSessionClick = onSessionClick
        dataState = agendaState
        flagState = loadingState
    }

    /**
     * Settings-mode constructor. Its arguments are stored crosswise into fields named for row
     * mode, for example context into title and navController into onSessionClick. The mode 0
     * branch of invoke reverses exactly this mapping, so a change on one side needs the same
     * change on the other.
     */
    constructor(
        privacyPrefs: State<*>,
        pushEnabled: MutableState<*>,
        context: Context,
        activity: ComponentActivity,
        updatedPrefs: MutableState<*>,
        prefsUpdater: PrivacyPrefsUpdater,
        prefsLoadState: MutableState<*>,
        updateState: MutableState<*>,
        navController: NavHostController,
        showResultDialog: MutableState<*>,
        resultMessage: MutableState<*>
    ) {
        mode = 0
        dataState = privacyPrefs
        flagState = pushEnabled
        title = context
        previousSessionId = activity
        sessionId = updatedPrefs
        speakerIds = prefsUpdater
        sessions = prefsLoadState
        previousTitle = updateState
        onSessionClick = navController
        viewModel = showResultDialog
        rows = resultMessage
    }

    /**
     * In settings mode first must be PaddingValues and second is ignored; in row mode first is
     * ignored and second must be a Number used as the row index. Passing other types fails at the
     * casts with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> {
                val paddingValues = first as PaddingValues
                val context = title as Context
                val activity = previousSessionId as ComponentActivity
                val updatedPrefs = sessionId as MutableState<PrivacyPrefs?>
                val prefsUpdater = speakerIds as PrivacyPrefsUpdater
                val prefsLoadState = sessions as State<RepositoryDataState<*>>
                val updateState = previousTitle as State<RepositoryDataState<*>>
                val navController = onSessionClick as NavHostController
                val showResultDialog = viewModel as MutableState<Boolean>
                val resultMessage = rows as MutableState<Pair<Boolean, String>?>
                val pushEnabled = flagState as State<Boolean>
                Box(Modifier.fillMaxSize()) {
                    // The settings content is drawn only after preferences have loaded; while the
                    // value is null only the dialogs below can appear.
                    val prefs = (dataState as State<PrivacyPrefs?>).value
                    if (prefs != null) {
                        Column(
                            Modifier.fillMaxSize()
                                .background(AppColors.ScreenBackground, RectangleShape)
                                .padding(paddingValues)
                                .verticalScroll(rememberScrollState())
                        ) {
                            Column(
                                Modifier.fillMaxWidth()
                                    .background(AppColors.SurfaceBackground, RectangleShape)
                            ) {
                                // The switch shows pushEnabled's current value and hands toggling
                                // to togglePushNotifications together with the same state.
                                SwitchRow(
                                    stringResource(R.string.allow_push_notifications),
                                    pushEnabled.value,
                                    Modifier.fillMaxWidth()
                                        .background(AppColors.SurfaceBackground, RectangleShape)
                                        .padding(horizontal = 20.dp, vertical = 16.dp),
                                    { togglePushNotifications(context, activity, pushEnabled) }
                                )
                                // The hint box appears only while push is enabled; tapping it
                                // calls openNotificationSettings with the same context, activity
                                // and state.
                                if (pushEnabled.value) {
                                    Box(
                                        Modifier.padding(start = 20.dp, end = 20.dp, bottom = 16.dp)
                                            .fillMaxWidth()
                                            .background(AppColors.ScreenBackground, RoundedCornerShape(12.dp))
                                            .padding(horizontal = 16.dp, vertical = 12.dp)
                                            .clickable { openNotificationSettings(context, activity, pushEnabled) }
                                    ) {
                                        Text(
                                            stringResource(R.string.turn_off_notifications_info),
                                            color = AppColors.SecondaryText,
                                            style = AppTheme.typography.caption
                                        )
                                    }
                                }
                            }
                            Spacer(Modifier.fillMaxWidth().height(10.dp))
                            Box(
                                Modifier.fillMaxWidth()
                                    .background(AppColors.SurfaceBackground, RectangleShape)
                                    .height(41.dp)
                                    .padding(horizontal = 20.dp),
                                contentAlignment = Alignment.BottomStart
                            ) {
                                Text(
                                    stringResource(R.string.set_preferences_for_different_notification_types),
                                    color = AppColors.SecondaryText,
                                    style = AppTheme.typography.caption
                                )
                            }
                            // Each group pairs a label with the current flag from the loaded
                            // prefs. Every handler receives that prefs snapshot, the updatedPrefs
                            // state and the toggled option with its new value.
                            NotificationPreferenceGroup(
                                stringResource(R.string.messaging),
                                listOf(
                                    Pair(stringResource(R.string.push), prefs.notificationsMessagesVisible),
                                    Pair(stringResource(R.string.email), prefs.emailNotificationsOfNewMessages)
                                ),
                                { option, enabled -> onMessagingToggled(prefs, updatedPrefs, option, enabled) }
                            )
                            Spacer(Modifier.fillMaxWidth().height(10.dp))
                            NotificationPreferenceGroup(
                                stringResource(R.string.follow),
                                listOf(Pair(stringResource(R.string.push), prefs.notificationsFollowersVisible)),
                                { option, enabled -> onFollowToggled(prefs, updatedPrefs, option, enabled) }
                            )
                            Spacer(Modifier.fillMaxWidth().height(10.dp))
                            NotificationPreferenceGroup(
                                stringResource(R.string.event),
                                listOf(Pair(stringResource(R.string.push), prefs.notificationsSessionChangesVisible)),
                                { option, enabled -> onEventToggled(prefs, updatedPrefs, option, enabled) }
                            )
                            // Takes up whatever height the column has left, so the Save button
                            // sits after all the groups.
                            Spacer(Modifier.weight(1f))
                            // Saving passes only the updater and updatedPrefs, so what gets saved
                            // is whatever the toggle handlers have written into updatedPrefs.
                            PrimaryButton(
                                stringResource(R.string.save),
                                modifier = Modifier.fillMaxWidth()
                                    .padding(start = 20.dp, end = 20.dp, bottom = 32.dp),
                                onClick = { savePrivacyPrefs(prefsUpdater, updatedPrefs) }
                            )
                        }
                    }
                    // Shown while either the initial load or the update is in progress; dismissing
                    // this dialog pops the back stack and leaves the screen.
                    if (prefsLoadState.value is RepositoryDataState.Loading ||
                        updateState.value is RepositoryDataState.Loading
                    ) {
                        LoadingDialog(true, true, { navController.popBackStack() })
                    }
                    // Whether the result dialog is visible depends only on showResultDialog;
                    // closing it goes through dismissResultDialog with the nav controller.
                    UpdateResultDialog(showResultDialog.value, { dismissResultDialog(navController, showResultDialog) })
                    // During an update the inline LoadingIndicator is drawn on top of the
                    // LoadingDialog above.
                    when (updateState.value) {
                        is RepositoryDataState.Loading -> LoadingIndicator()
                        is RepositoryDataState.HaveData -> {
                            // Success requires the data to equal true. Null, false or any other
                            // payload produces the failure message. This assignment runs during
                            // composition, so it is repeated on every recomposition while the
                            // state stays HaveData.
                            resultMessage.value = if (updateState.value.data == true) {
                                Pair(true, stringResource(R.string.setting_updated))
                            } else {
                                Pair(false, stringResource(R.string.update_failed))
                            }
                        }
                        is RepositoryDataState.GotError -> {
                            resultMessage.value = Pair(false, stringResource(R.string.update_failed))
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // Row mode; the index selects both the session and this row's position, which
                // decides the divider and the footer.
                val index = (second as Number).toInt()
                val session = (sessions as List<*>)[index] as Session
                val previousTitleRef = previousTitle as Ref.ObjectRef<Any?>
                val titleRef = title as Ref.ObjectRef<Any?>
                val previousIdRef = previousSessionId as Ref.ObjectRef<Any?>
                val idRef = sessionId as Ref.ObjectRef<Any?>
                val programmeViewModel = viewModel as ProgrammeViewModel
                // The refs still hold the last composed row's values, so they are shifted into the
                // previous cells before this row's values are written. Example: row A (slot 10:00,
                // id 1) followed by row B (slot 10:00, id 2) leaves previous title 10:00 and title
                // 10:00, previous id 1 and id 2, so B draws no header.
                previousTitleRef.element = titleRef.element
                previousIdRef.element = idRef.element
                titleRef.element = timeSlotLabel(session)
                idRef.element = session.id
                // A header is drawn when the time slot changes, or again for the same session on recomposition
                if (titleRef.element != previousTitleRef.element || idRef.element == previousIdRef.element) {
                    // The "now" slot is found by comparing against the localized string, so
                    // timeSlotLabel must return that exact text for the highlight colour to apply.
                    val color = if (titleRef.element == stringResource(R.string.now)) {
                        AppTheme.colors.highlight
                    } else {
                        AppTheme.colors.subtitle
                    }
                    // The title is cast to String, so timeSlotLabel must return a String or this
                    // throws.
                    SectionHeader(
                        Modifier.padding(top = 8.dp, bottom = 8.dp),
                        color,
                        titleRef.element as String,
                        0
                    )
                }
                // Keeps only speakers whose id is in speakerIds. If speakerIds is null, every
                // speaker is dropped and the list is empty; if session.speakers is null, speakers
                // is null.
                val speakers = session.speakers?.filter { contributor ->
                    val ids = speakerIds as List<*>?
                    ids != null && ids.contains(contributor.id)
                }
                val speakersContent: (@Composable () -> Unit)? = if (speakers != null) {
                    // Keyed by speaker name, so two speakers with the same name collapse into one
                    // entry, and the later thumbnail wins.
                    val speakerMap = speakers.map { Pair(it.name, it.thumbnailUrl) }.toMap()
                    // No speaker slot is passed to the card when no listed speaker remains after
                    // filtering.
                    if (!speakerMap.isEmpty()) {
                        { SessionSpeakers(session, programmeViewModel, speakerMap) }
                    } else {
                        null
                    }
                } else {
                    null
                }
                val onClick = onSessionClick as (Session) -> Unit
                val modifier = Modifier.clickable { onClick(session) }
                // A missing name, start time or location is shown as an empty string rather than
                // being left out.
                val sessionTitle = session.name ?: ""
                val startTime = formatStartTime(session, "HH:mm") ?: ""
                val location = sessionLocation(session) ?: ""
                // Organizer names appear only for partner-organized sessions. Null and empty names
                // are dropped, and an empty result becomes null so the card gets no organizers.
                // Example: names "A", "", null and "B" give "A, B".
                val organizerNames = (if (session.partnerOrganized) session else null)
                    ?.organizers
                    ?.mapNotNull { organizer -> organizer.organizationName?.takeIf { it.isNotEmpty() } }
                    ?.takeIf { it.isNotEmpty() }
                    ?.joinToString()
                // The start time is compared with the view model's clock to decide whether the
                // session is past.
                val dateTime = sessionStartDateTime(session)
                // A session without a start date-time counts as not past.
                val isPast = dateTime?.isBefore(programmeViewModel.currentTime()) ?: false
                val agendaState = dataState as State<RepositoryDataState<*>?>
                // The agenda data is cast to a list, or null when there is no state or no data,
                // and is used to check whether this session is bookmarked.
                val bookmarked = isBookmarked(session, agendaState.value?.data as List<*>?)
                val cancelled = session.cancelled
                // The same agenda list is read again for bookmarkStatus, together with the view
                // model.
                val agenda = agendaState.value?.data as List<*>?
                SessionCard(
                    modifier,
                    sessionTitle,
                    startTime,
                    location,
                    organizers = organizerNames,
                    isPast = isPast,
                    isCancelled = cancelled,
                    isBookmarked = bookmarked,
                    status = bookmarkStatus(session, agenda, programmeViewModel),
                    speakers = speakersContent
                )
                val rowList = rows as List<*>
                // Dividers separate rows, so none is drawn after the last row.
                if (index < rowList.lastIndex) {
                    Divider(Modifier.fillMaxWidth(), color = AppTheme.colors.divider, thickness = 1.dp)
                }
                // The footer appears under the last row only when the loading flag is exactly
                // false; a null flag hides it.
                if (index == rowList.lastIndex && (flagState.value as Boolean?) == false) {
                    // The footer's argument is true when any filters are active among the view
                    // model's selected filters.
                    ProgrammeEndFooter(!activeFilters(programmeViewModel.selectedFilters(), null).isEmpty())
                }
            }
        }
    }
}
