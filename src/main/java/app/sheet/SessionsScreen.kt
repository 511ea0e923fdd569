package app.sheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.compose.ComposeBridge
import app.core.EventDefaults
import app.forum.ui.SheetRoute
import app.forum.ui.SnackBarData
import app.participants.EditAction
import app.programme.ProgrammeViewModel
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Session
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

/**
 * The sessions route's screen (written from its caller, FilterComposableContent): a sheet route whose
 * content is the first commit's ProgrammeContent (the tab chips, my calendar, the sessions tabs with
 * their filter buttons, the recommendations, the add menu) and whose sheets are FilterSheetContent's
 * (the filter sheet, the meeting request sheet, the recommendations' sessions). The chips are the
 * sessions tab and my calendar; the route's tab is the one shown first, and its preset filter is
 * carried into that tab's view model.
 */
@Composable
fun SessionsScreen(
    title: String,
    eventSlug: String,
    eventTimezone: String,
    navController: NavHostController,
    preselectedFilter: FilterModel?,
    selectedTab: Int?,
) {
    SessionFilterScreen.onlyOfficial = viewModel<ProgrammeViewModel>(key = "programme_tab_1")
    SessionFilterScreen.onlyAccredited = viewModel<ProgrammeViewModel>(key = "programme_tab_2")
    SessionFilterScreen.allSessions = viewModel<ProgrammeViewModel>(key = "programme_tab_3")
    val tab = SessionTab.entries.getOrElse(selectedTab ?: 1) { SessionTab.ALL_SESSIONS }
    remember(eventSlug, eventTimezone, preselectedFilter) {
        EventDefaults.id = eventSlug
        EventDefaults.timezone = eventTimezone
        val tabViewModel = when (tab) {
            SessionTab.ALL_SESSIONS -> sessionsSource()
            SessionTab.OFFICIAL_PROGRAMME -> programmeSource()
            SessionTab.ACCREDITED_PROGRAMME -> calendarSource()
            else -> null
        }
        if (preselectedFilter != null) tabViewModel?.filters = arrayListOf<Any?>(preselectedFilter)
        eventSlug
    }
    // The chosen tab is kept while the route is on the back stack (a screen opened from it returns to it).
    val tabState = rememberSaveable { mutableStateOf(tab) }
    val selectedChip = rememberSaveable { mutableStateOf<Any?>(tab.name) }
    val dateState = remember { mutableStateOf<Any?>(false) }
    val pageState = remember { mutableStateOf<Any?>(false) }
    val sheetState = remember { mutableStateOf<Any?>(false) }
    val refreshState = remember { mutableStateOf<Any?>(false) }
    val tagState = remember { mutableStateOf<String?>(null) }
    val actionsState = remember { mutableStateOf<EditAction?>(null) }
    val chosenTab = remember { Ref.BooleanRef() }
    val sessionsByTag = remember { HashMap<String?, List<Session?>?>() }
    val featuredSessions = remember { MutableStateFlow<List<SnackBarData>?>(null) }
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    val officialFilters = sessionsSource().filtersView.observeAsState() as State<ArrayList<FilterModel>?>
    @Suppress("UNCHECKED_CAST")
    val accreditedFilters = programmeSource().filtersView.observeAsState() as State<ArrayList<FilterModel>?>
    @Suppress("UNCHECKED_CAST")
    val allFilters = calendarSource().filtersView.observeAsState() as State<ArrayList<FilterModel>?>
    val userId = CurrentUserManagement.getUser()?.id.orEmpty()

    val sheetContent = remember(tabState, navController) {
        FilterSheetContent(tagState, actionsState, tabState, allFilters, officialFilters, accreditedFilters, featuredSessions,
            navController, sessionsByTag, scope)
    }
    val sheet: @Composable (String, EditAction) -> Unit = { tag, actions -> sheetContent(tag, actions) }
    @Suppress("UNCHECKED_CAST")
    val content: @Composable (PaddingValues, EditAction) -> Unit = { pv, actions ->
        ProgrammeContent(
            pv, actions, dateState, pageState, arrayOf(SessionTab.ALL_SESSIONS, SessionTab.MY_CALENDAR), selectedChip,
            userId, eventSlug, eventTimezone, tabState, chosenTab, navController, sessionsByTag, sheetState, refreshState,
            officialFilters as State<ArrayList<Any?>>, accreditedFilters as State<ArrayList<Any?>>, allFilters as State<ArrayList<Any?>>,
        )
    }
    SheetRoute(navController, ComposeBridge.sheetSlot(sheet), null, ComposeBridge.sheetSlot(content), currentComposer, 0, 4)
}
