package app.meetingrequest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.core.EventDefaults
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member
import kotlin.jvm.internal.Ref
import listing.ItemList
import screens.MeetingRequestsRoute

/**
 * The create flow of the meeting request sheet (CreateMeetingRequestSheet: a participant's profile's
 * Meet, with the participant as the guest), hosting the first commit's MeetingRequestContent (whose
 * graph MeetingNavGraphBuilder builds): its form view model
 * (MeetingRequestComponents.createMeetingRequestViewModel) for the current event, the form's states,
 * the guest's free slots as the form's day and slot data; a request the forum API took runs [onSent]
 * and opens the meeting requests list, once (the form shows again for another request).
 */
@Composable
fun MeetingRequestFlow(mainNavController: NavHostController, member: Member? = null, onSent: () -> Unit = {}) {
    val context = LocalContext.current
    val viewModel: BilateralMeetingViewModel = viewModel()
    remember(viewModel) {
        viewModel.eventId = EventDefaults.id.orEmpty()
        MeetingRequestComponents.createMeetingRequestViewModel = viewModel
        // A flow opened for a guest (a participant's profile) asks for the guest's free slots, as
        // choosing the guest does.
        member?.let {
            viewModel.member = it
            viewModel.requestTimeslots()
        }
    }
    val slotsData = remember { mutableStateOf<Any?>(null) }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(viewModel, owner) {
        val live = viewModel.bilateralInfoFlow.liveData
        val observer = Observer<Any?> { slotsData.value = it }
        live.observe(owner, observer)
        onDispose { live.removeObserver(observer) }
    }
    val sent by viewModel.submitFlow.liveData.observeAsState()
    // The reply to a request sent before this form showed is the last request's: only a new one runs
    // [onSent] (the sheet's ResetFormAction: the form afresh, the sheet closed) and opens the list.
    val before = remember(viewModel) { viewModel.submitFlow.liveData.value }
    LaunchedEffect(sent) {
        if (sent is RepositoryDataState.HaveData<*> && sent !== before) {
            onSent()
            mainNavController.navigate(MeetingRequestsRoute.route)
        }
    }
    val navController = rememberNavController()
    val content = remember(viewModel, navController) {
        val items = ItemList()
        MeetingRequestContent(
            context,
            mutableStateOf<Any?>(member),
            mutableStateOf<Any?>(emptyList<Member>()),
            mutableStateOf<Any?>(0),
            mutableStateOf<Any?>(null),
            mutableStateOf<Any?>(null),
            mutableStateOf<Any?>(null),
            mutableStateOf<Any?>(""),
            mutableStateOf<Any?>(""),
            slotsData,
            slotsData,
            navController,
            member,
            items,
            items,
            Ref.BooleanRef(),
            Ref.ObjectRef<Any?>(),
            Ref.ObjectRef<Any?>(),
        )
    }
    content()
}
