package app.meetingrequest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.core.EventDefaults
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member
import guests.ChooseGuestContent
import kotlin.jvm.internal.Ref
import listing.ItemList
import screens.MeetingRequestsRoute

/**
 * The create flow on MeetingRequestComponents.ROUTE (the Connect tab): its form view model
 * (MeetingRequestComponents.createMeetingRequestViewModel) for the current event, the form's states,
 * and its own navigation graph as the first commit's MeetingRequestContent hosts it. MeetingNavGraphBuilder
 * is not in the build (its delegates, location, room, duration and date screens are not), so this graph
 * registers the screens that are, by the builder's routes: the form and the guest chooser. A request the
 * forum API took opens the meeting requests list.
 */
@Composable
fun MeetingRequestFlow(mainNavController: NavHostController, member: Member? = null) {
    val context = LocalContext.current
    val viewModel: BilateralMeetingViewModel = viewModel()
    remember(viewModel) {
        viewModel.eventId = EventDefaults.id.orEmpty()
        MeetingRequestComponents.createMeetingRequestViewModel = viewModel
    }
    val navController = rememberNavController()
    val guestsState = remember { mutableStateOf<Any?>(member) }
    val delegatesState = remember { mutableStateOf<Any?>(emptyList<Member>()) }
    val formState = remember { mutableStateOf<Any?>(0) }
    val dateState = remember { mutableStateOf<Any?>(null) }
    val timeSlotState = remember { mutableStateOf<Any?>(null) }
    val locationState = remember { mutableStateOf<Any?>(null) }
    val optionsState = remember { mutableStateOf<Any?>("") }
    val guestQueryState = remember { mutableStateOf<Any?>("") }
    val slotsState = viewModel.bilateralInfoFlow.liveData.observeAsState()
    val sent by viewModel.submitFlow.liveData.observeAsState()
    val items = remember { ItemList() }
    val selectionFlag = remember { Ref.BooleanRef() }
    LaunchedEffect(sent) {
        if (sent is RepositoryDataState.HaveData<*>) mainNavController.navigate(MeetingRequestsRoute.route)
    }
    NavHost(navController, "MEETING REQ MAIN SCREEN") {
        val mainScreenContent = MeetingRequestScreen(member, guestsState, delegatesState, formState, dateState, timeSlotState,
            locationState, optionsState, navController, slotsState, slotsState, items, items, context)
        composable("MEETING REQ MAIN SCREEN") { mainScreenContent(this, it, currentComposer, 0) }
        val chooseGuestContent = ChooseGuestContent(navController, guestsState, guestQueryState, timeSlotState, selectionFlag)
        composable("CHOOSE GUEST SCREEN") { chooseGuestContent(this, it) }
    }
}
