/*
 * Builds the programme sheet: a chip row for the session tabs, the content for the current tab,
 * and floating buttons over the bottom of the screen. The shared tabState picks both the content
 * branch and which bottom-end button appears, so one tab selection changes both areas together.
 * The buttons and the speed dial write into refreshState, sheetState, pageState and dateState. The
 * three LaunchedEffect calls at the end are keyed on refreshState, dateState and pageState, so a
 * change in any of those three starts its effect again.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref.BooleanRef

import app.participants.EditAction
import app.calendar2.ChipGroup
import app.detail.ui.RecommendComposablesKt
import app.labels.LabelAction
import androidx.navigation.NavHostController
import app.navigation.NavigatorAction
import app.calendar.ui.AddButton
import app.calendar.ui.MyCalendarScreen
import app.selection.SelectionAction
import app.sessions.SessionsButton
import app.tabs.TabAction
import app.theme.AppColors
import app.ui.components.ChipItem
import app.ui.fab.SpeedDialButton
import app.theme.AppTheme
import androidx.compose.runtime.currentComposer

/**
 * Sheet content: the row of session tab chips, the selected tab's content,
 * and the floating buttons anchored at the bottom.
 */
@Composable
fun ProgrammeContent(
    pv: PaddingValues,
    actions: EditAction,
    dateState: MutableState<Any?>,
    pageState: MutableState<Any?>,
    tabs: Array<SessionTab>,
    selectedChip: MutableState<Any?>,
    userId: String,
    eventId: String,
    eventTimezone: String,
    tabState: MutableState<SessionTab>,
    chosenTab: BooleanRef,
    navController: NavHostController,
    sessionsByTag: Map<*, *>,
    sheetState: MutableState<Any?>,
    refreshState: MutableState<Any?>,
    calendarItems: State<ArrayList<Any?>>,
    programmeItems: State<ArrayList<Any?>>,
    accreditedItems: State<ArrayList<Any?>>,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background, RectangleShape)
                .padding(start = 0.dp, top = 0.dp)
                .fillMaxSize()
        ) {
            // Each tab becomes a chip with its localized title and its name as the key. The
            // TabAction is remembered per tabState and tab, so the same instance survives
            // recomposition. Because TabAction holds tabState, choosing a chip can change which
            // branch below is drawn.
            val chips = tabs.map { tab ->
                ChipItem(
                    stringResource(tab.titleRes),
                    tab.name,
                    remember(tabState, tab) { TabAction(26, tab, tabState) }
                )
            }
            // selectedChip is shared with the SelectionAction built for the calendar branch, so
            // both places read and write the same selection.
            ChipGroup(chips, Modifier.padding(horizontal = 20.dp), selectedChip)

            // The branch is chosen by ordinal, so reordering the SessionTab constants changes
            // which screen each tab shows. Ordinals above 4 draw no content.
            when (tabState.value.ordinal) {
                0 -> MyCalendarScreen(
                    userId,
                    eventId,
                    eventTimezone,
                    SelectionAction(chosenTab, selectedChip, tabState, 4),
                    NavigatorAction(navController, 8)
                )
                1 -> Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                    // Branches 1 to 3 use the same composable with different sources and the
                    // current tab. Each one gets a NavigatorAction with its own kind number.
                    app.programme.ProgrammeContent(sessionsSource(), tabState.value, NavigatorAction(navController, 10))
                }
                2 -> Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                    app.programme.ProgrammeContent(programmeSource(), tabState.value, NavigatorAction(navController, 11))
                }
                3 -> Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                    app.programme.ProgrammeContent(calendarSource(), tabState.value, NavigatorAction(navController, 9))
                }
                4 -> Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                    // The recommendation sheet receives sessionsByTag through a LabelAction and
                    // also receives the same actions object that the refresh and date effects use.
                    RecommendComposablesKt.RecommendSheet(
                        eventId,
                        userId,
                        actions,
                        LabelAction(24, sessionsByTag),
                        NavigatorAction(navController, 12), currentComposer, 0
                    )
                }
                else -> {}
            }
        }

        // The button here follows tabState like the content above does. A tab that matches none of
        // the four checks gets no button.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(start = 20.dp, end = 20.dp, bottom = 110.dp)
        ) {
            if (tabState.value == SessionTab.MY_CALENDAR) {
                // Being synced alone enables the button; otherwise the calendar must be available
                // and isCalendarQuery must pass for the event's timezone.
                val enabled = calendarSource().isSynced() ||
                    (calendarSource().isAvailable() && isCalendarQuery(eventTimezone))
                // The add action is remembered per sheetState, which is the same state the speed
                // dial receives.
                AddButton(enabled, remember(sheetState) { TabAction(27, sheetState) })
            } else if (tabState.value == SessionTab.ALL_SESSIONS) {
                // On ALL_SESSIONS the button shows calendarItems, not programmeItems or
                // accreditedItems.
                SessionsButton(
                    true,
                    calendarItems.value,
                    onClick = remember(refreshState) { TabAction(28, refreshState) }
                )
            } else if (tabState.value == SessionTab.OFFICIAL_PROGRAMME) {
                SessionsButton(
                    true,
                    programmeItems.value,
                    onClick = remember(refreshState) { TabAction(29, refreshState) }
                )
            } else if (tabState.value == SessionTab.ACCREDITED_PROGRAMME) {
                // Setting refreshState to true changes the key of the refresh LaunchedEffect
                // below, which starts RefreshEffect.
                SessionsButton(
                    true,
                    accreditedItems.value,
                    // StateSetterAction kind 0's body (that R8 merge stays out).
                    onClick = remember(refreshState) { { refreshState.value = true } }
                )
            }
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(end = 20.dp, bottom = 110.dp)
        ) {
            // The speed dial items are built from eventTimezone, pageState and dateState, two of
            // which are effect keys below. The dial also gets sheetState.
            SpeedDialButton(
                AppTheme.colors.primary,
                speedDialItems(eventTimezone, pageState, dateState),
                DpOffset(0.dp, 0.dp),
                true,
                sheetState
            )
        }
    }

    // The key is cast to Boolean, so refreshState must hold a Boolean here; null or any other type
    // throws. For example, a button moves it from false to true, the key changes, and
    // RefreshEffect runs with actions.
    LaunchedEffect(refreshState.value as Boolean, RefreshEffect(refreshState, actions))
    LaunchedEffect(dateState.value, DateEffect(dateState, actions))
    // PageEffect starts again whenever pageState.value changes, and it receives navController.
    LaunchedEffect(pageState.value, PageEffect(pageState, navController))
}
