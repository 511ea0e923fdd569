/*
 * Chooses which bottom sheet to compose from a sheet tag: the filter sheet for the current session
 * tab, the meeting request creation sheet, or a recommended-sessions sheet, and otherwise an empty
 * full-size box. Each call writes the tag and EditAction into the shared MutableStates first, and
 * the branch then reads the tag back from that state. A created meeting request publishes a
 * SnackBarData into the shared flow, and that snack's action navigates to the request's detail
 * route. Picking a recommended session launches hideSessionEffect in the given scope.
 */
package app.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.participants.EditAction
import app.compose.screens.BilateralDetailRoute
import app.detail.ui.RecommendComposablesKt
import app.filter.FilterSheet
import app.meetingrequest.CreateMeetingRequestSheet
import androidx.compose.runtime.currentComposer
import com.galnotro.models_library.Session
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.LocalContext
import app.forum.ui.SnackBarData
import com.galnotro.forumevents.R
import com.galnotro.models_library.FilterModel
import kotlinx.coroutines.launch

/**
 * Holds the states and callbacks it shares with the hosting screen, and keeps no state of its own.
 */
class FilterSheetContent(
    private val tagState: MutableState<String?>,
    private val actionsState: MutableState<EditAction?>,
    private val filterTypeState: State<SessionTab>,
    private val allFilters: State<ArrayList<FilterModel>?>,
    private val officialFilters: State<ArrayList<FilterModel>?>,
    private val accreditedFilters: State<ArrayList<FilterModel>?>,
    private val featuredSessionsState: MutableStateFlow<List<SnackBarData>?>,
    private val navigator: NavController,
    private val trendingSessionsByTag: Map<String?, List<Session?>?>,
    private val scope: CoroutineScope
) {

    @Composable
    operator fun invoke(tag: String, actions: EditAction) {
        // These are written on every composition, so the host always sees the last tag and actions
        // passed in.
        tagState.value = tag
        actionsState.value = actions

        when (tagState.value) {
            "FILTER_SHEET" -> {
                // The tab ordinal picks the view model: 1 gives official, 2 gives accredited, and
                // 3 or any other value gives all sessions, so ordinal 0 also gets the all-sessions
                // view model.
                val viewModel = when (filterTypeState.value.ordinal) {
                    1 -> SessionFilterScreen.getOnlyOfficialViewModel()
                    2 -> SessionFilterScreen.getOnlyAccreditedViewModel()
                    3 -> SessionFilterScreen.getAllSessionsViewModel()
                    else -> SessionFilterScreen.getAllSessionsViewModel()
                }

                // The filter list follows the same ordinal mapping, so the view model and the
                // filter list always match.
                val filters = when (filterTypeState.value.ordinal) {
                    1 -> officialFilters.value
                    2 -> accreditedFilters.value
                    3 -> allFilters.value
                    else -> allFilters.value
                }

                // SearchFilterCallback with id 0 applies the chosen filters when the sheet calls
                // it back.
                FilterSheet.showFilterSheet(
                    "FILTER_SHEET",
                    filters,
                    actions,
                    SearchFilterCallback(
                        viewModel = viewModel,
                        id = 0
                    ), currentComposer, 0
                )
            }

            "MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET" -> {
                // remember keeps one random request id while this branch stays in composition, so
                // recompositions reuse the same id.
                val requestId = remember { mutableStateOf(UUID.randomUUID().toString()) }

                CreateMeetingRequestSheet(
                    "MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET",
                    null,
                    actions,
                    requestId,
                    // ScreenCallbackLambda kind 8's body (the class stays out): a created request posts the
                    // "calendar updated" snack, whose action opens the request.
                    createdSnack(LocalContext.current.getString(R.string.calendar_updated), LocalContext.current.getString(R.string.calendar_updated_successfully))
                )
            }

            "TRENDING_SESSIONS_SHEET",
            "SESSIONS_MATCHING_MY_PROFILE_SHEET",
            "NEWLY_ADDED_SESSIONS_SHEET",
            "FEATURED_SESSIONS_SHEET",
            "SESSIONS_SIMILAR_PEOPLE_SHEET" -> {
                // The tag is copied once, so the null check and the lambda below both use the same
                // value.
                val currentTag = tagState.value

                if (currentTag != null) {
                    // Sessions are looked up by the tag, and a tag with no entry passes null.
                    RecommendComposablesKt.SessionsBottomSheet(
                        trendingSessionsByTag[tagState.value],
                        currentTag,
                        actions,
                        // ScreenContentLambda kind 8's body (the class stays out): OpenSessionTask is
                        // hideSessionEffect, which hides the sheet, clears the tag and opens the session.
                        { session: Session -> scope.launch { hideSessionEffect(actions, currentTag, navigator, session, tagState as MutableState<Session?>) } },
                        currentComposer, 0
                    )
                }
            }

            else -> {
                // An unknown or null tag composes an empty box that fills the sheet.
                Box(
                    Modifier.fillMaxSize(
                        1f
                    )
                )
            }
        }
    }

    /** ScreenCallbackLambda kind 8: posts the snack of a created meeting request, whose action opens it. */
    @Suppress("UNCHECKED_CAST")
    private fun createdSnack(title: String, message: String): (String) -> Unit = { id ->
        (featuredSessionsState as MutableStateFlow<Any?>).value =
            SnackBarData(true, title, message) { navigator.navigate(BilateralDetailRoute(id).path); Unit }
    }
}
