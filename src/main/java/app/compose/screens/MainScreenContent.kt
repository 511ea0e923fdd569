package app.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.chat2.ChatProvider
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Root content of MainActivity. It wires the sheet, the navigation controller and the app-wide
 * effects; [content] is what the sheet layout shows under its sheet (the main scaffold, which
 * NavMainScreen gives).
 */
class MainScreenContent(
    private val activity: MainActivity,
    private val title: String,
    private val content: @Composable (NavHostController) -> Unit,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // Reassigned on every composition.
        LogOutScreenKt.sharedMainViewModel = viewModel()
        val mainViewModel = LogOutScreenKt.getSharedMainViewModel()
        val coroutineScope = rememberCoroutineScope()
        val ctx = LocalContext.current
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        @Suppress("UNCHECKED_CAST")
        val limitedAccessState = mainViewModel.isLoading.observeAsState(false) as androidx.compose.runtime.State<Boolean>
        // Restarts each time the sheet visibility value changes.
        LaunchedEffect(limitedAccessState.value) { ResetFlagSuspendLambda(sheetState, limitedAccessState) }
        val navController = rememberNavController()
        // This must happen before ChatProvider reads activity.navController on the next line.
        activity.navController = navController
        ChatProvider.INSTANCE.setupNavigation(activity.navController)
        val stateProvider = mainViewModel.userFlow.collectAsState()
        val visibilityFlag = remember {
            mutableStateOf(true, structuralEqualityPolicy())
        }

        // The app theme (light), around the sheet layout: the limited-access sheet over the main
        // scaffold, opened by a refused tab check and closed only from outside the sheet.
        MaterialTheme {
            ModalBottomSheetLayout(
                sheetContent = ComposableSlotContent.infoSheetContent, Modifier.fillMaxSize(), sheetState, sheetGesturesEnabled = false,
            ) {
                content(navController)
            }
        }
        val isErrorFlow = mainViewModel.flowTwo.liveData.observeAsState()
        val pendingEventId = remember {
            mutableStateOf<String?>(null, structuralEqualityPolicy())
        }
        LaunchedEffect(
            isErrorFlow.value,
            EventObserverCoroutine(isErrorFlow, coroutineScope, activity, null).block()
        )
        // The null key starts this effect once on entering composition. Recomposition never
        // restarts it.
        LaunchedEffect(null) { FollowDeepLinkCoroutine(stateProvider, pendingEventId, activity).invoke(this) }
        // The effect object is remembered per state holder. The coroutine restarts whenever
        // the message value changes.
        LaunchedEffect(
            pendingEventId.value,
            remember(pendingEventId) {
                ClearPendingTextJob(pendingEventId, null).block()
            }
        )
        // Restarts when the user state value changes. The effect shares the status message
        // holder with the effects above.
        LaunchedEffect(
            stateProvider.value,
            remember(stateProvider, visibilityFlag, pendingEventId) {
                LoadProfileJob(stateProvider, visibilityFlag, pendingEventId, null).block()
            }
        )
        LaunchedEffect(null, RequestNotificationJob(ctx, activity, null).block())
        // Connects the chat for the signed-in user (SetUserIdJob), once per user id.
        val chatUserId = remember { CurrentUserManagement.loadCurrentUser()?.userId }
        if (chatUserId != null) LaunchedEffect(chatUserId, SetUserIdJob(chatUserId, null).block())

        val isActiveFlow = mainViewModel.navigationState.observeAsState()
        val isSavedFlow = mainViewModel.errorState.observeAsState()
        // The effect keyed on the active and saved values (ObserveLoginJob) stays out with that
        // job: see sources/03-main.txt.
    }
}

/** A Java coroutine body (a suspend lambda taking the scope) as a LaunchedEffect block. */
@Suppress("UNCHECKED_CAST")
private fun Function2<*, *, *>.block() = this as suspend CoroutineScope.() -> Unit
