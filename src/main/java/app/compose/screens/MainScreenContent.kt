package app.compose.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.compose3.ComposeUiLambda
import com.galnotro.forumevents.ui.bottomnav.MainActivity

/**
 * Root content of MainActivity. It wires the drawer, the navigation controller and the app-wide
 * effects.
 */
class MainScreenContent(private val activity: MainActivity, private val title: String) :
    (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When nothing changed and skipping is allowed, the whole body is skipped, so no effects
        // are restarted.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        }
        else {
            // Reassigned on every composition that is not skipped.
            mainViewModel = viewModel()
            val dispatcher = rememberCoroutineScope()
            val ctx = LocalContext.current
            val appState = rememberSheetState(null, true, composer, 6)
            val stublistState =
                com.bumptech.glide.d_2.L(mainViewModel.sheetVisibleFlow, false, composer)
            // Restarts each time the sheet visibility value changes.
            LaunchedEffect(
                stublistState.value,
                NavigationEffect(appState, stublistState)
            )
            val navController = rememberNavController()
            // This must happen before ChatProvider reads activity.navController on the next line.
            activity.navController = navController
            ChatProvider.Provide(activity.navController, composer, 72)
            val stateProvider = rememberState(flow = mainViewModel.userFlow, composer = composer)
            val visibilityFlag = remember {
                com.bumptech.glide.d_2.J(true, structuralEqualityPolicy())
            }

            val drawerHost = ComposeUiLambda(appState, title, stateProvider, activity, 1)

            ModalDrawer(
                darkTheme = false,
                content = ComposeHelpers.composableLambda(composer, -2041118343, drawerHost),
                composer = composer, changed = 48, defaults = 1
            )
            val isErrorFlow =
                com.bumptech.glide.d_2.M(mainViewModel.dataRepository.dataState(), composer)
            val _scStatusMessage = remember {
                com.bumptech.glide.d_2.J(null, structuralEqualityPolicy())
            }
            LaunchedEffect(
                isErrorFlow.value,
                ErrorEffect(
                    errScreen = isErrorFlow,
                    scope = dispatcher,
                    activity = activity
                )
            )
            // The null key starts this effect once on entering composition. Recomposition never
            // restarts it.
            LaunchedEffect(
                null,
                DefaultEffect(stateProvider, _scStatusMessage, activity)
            )
            // The effect object is remembered per state holder. The coroutine restarts whenever
            // the message value changes.
            LaunchedEffect(
                _scStatusMessage.value,
                remember(_scStatusMessage) {
                    ErrorEffectNav(scStatusMessage = _scStatusMessage)
                }
            )
            // Restarts when the user state value changes. The effect shares the status message
            // holder with the effects above.
            LaunchedEffect(
                stateProvider.value,
                remember(stateProvider, visibilityFlag, _scStatusMessage) {
                    ScreenEffect(stateProvider, visibilityFlag, _scStatusMessage)
                }
            )
            LaunchedEffect(null, ContextEffect(ctx = ctx, activity = activity))

            val isActiveFlow = com.bumptech.glide.d_2.M(mainViewModel.activeFlow, composer)
            val isSavedFlow = com.bumptech.glide.d_2.M(mainViewModel.savedFlow, composer)
            // Restarts when either the active value or the saved value changes.
            LaunchedEffect(
                isActiveFlow.value,
                isSavedFlow.value,
                remember(isActiveFlow, isSavedFlow) {
                    FlagEffect(isActiveFlow, isSavedFlow)
                }
            )
        }
    }
}
