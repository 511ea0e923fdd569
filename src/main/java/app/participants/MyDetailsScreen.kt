package app.participants

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ComposeBridge
import app.compose.screens.MyDetailsEditRoute
import app.forum.ui.TitledSheetRoute
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * My details (the my_details route, the graph's DetailScreenRoute 2), written from its calls: the
 * graph hands the merged static it called (com.bumptech.glide.c_2.H, code nowhere) the controller,
 * the needs_refresh argument and the profile; its rows are MyDetailsOption (a title, the current
 * value, an ActionId); a tap hands the row's ActionId on (ActionLambda kind 17) and
 * NavigateToActionCoroutine opens that section's editor (its merged static c_2.z0 is
 * navigateToSection below).
 */

/**
 * My details on the activity's profile view model (the section editors', so a save shows here): a
 * row per section with its current value; a row opens its editor. The profile loads on start when
 * nothing loaded it yet or [needsRefresh] asks for it. The graph (DetailScreenRoute 2) also hands
 * c_2.H my profile's back-stack entry [parentEntry], the event and the user; the view model the
 * written section editors share is the activity's, so none of these is read here.
 */
@Composable
fun MyDetailsScreen(navController: NavHostController, parentEntry: NavBackStackEntry?, needsRefresh: Boolean, eventID: String?, id: String) {
    val viewModel: FollowedParticipantsViewModel = viewModel(LocalActivity.current as ViewModelStoreOwner)
    val state by viewModel.participantsState.collectAsState()
    LaunchedEffect(needsRefresh) {
        if (needsRefresh || viewModel.participantsState.value is RepositoryDataState.Idle) viewModel.refresh()
    }
    val participant = ((state as RepositoryDataState<*>?)?.data as? MyProfileData)?.participant
    val scope = rememberCoroutineScope()
    val onAction: (ActionId) -> Unit = { actionId -> openSection(scope, navController, actionId) }
    val noSheet: @Composable (String, EditAction) -> Unit = { _, _ -> }
    val content: @Composable (PaddingValues, EditAction) -> Unit = { padding, _ ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            myDetailsOptions(participant).forEach { option -> DetailsRow(option) { onAction(option.actionId) } }
        }
    }
    TitledSheetRoute(navController, ComposeBridge.sheetSlot(noSheet), stringResource(R.string.my_details), null, null,
        ComposeBridge.sheetSlot(content), currentComposer, 0, 0x18)
}

/** The rows of my details: each section with the participant's current value (none without a profile). */
fun myDetailsOptions(participant: Participant?): List<MyDetailsOption> = ActionId.entries.map { actionId ->
    val value = when (actionId) {
        ActionId.ABOUT -> participant?.profile
        ActionId.EMAIL -> participant?.email
        ActionId.MOBILE_PHONE -> participant?.mobilePhone
        ActionId.FIXED_PHONE -> participant?.phone
        // A network's account is found as its editor finds it: the first entry whose network name
        // holds the section's name, case aside.
        else -> participant?.socialMedias
            ?.firstOrNull { it.socialMedia?.lowercase()?.contains(actionId.name.lowercase()) == true }?.socialAccount
    }
    MyDetailsOption(if (actionId == ActionId.ABOUT) R.string.about else ProfileSections.labelResIdFor(actionId.name)!!, value, actionId)
}

/** A row: the section's title over its current value; a tap runs [onClick]. */
@Composable
private fun DetailsRow(option: MyDetailsOption, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp)) {
        Text(stringResource(option.titleResId), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        option.subtitleData?.takeIf { it.isNotBlank() }?.let { Text(it, color = AppTheme.colors.textSecondary) }
    }
}

@Suppress("UNCHECKED_CAST")
private fun openSection(scope: CoroutineScope, navController: NavHostController, actionId: ActionId) {
    scope.launch(block = NavigateToActionCoroutine(navController, actionId, null) as suspend CoroutineScope.() -> Unit)
}

/** Opens the editor of [actionId]'s section (my_details_edit/{section_name}). */
fun navigateToSection(navController: NavHostController, actionId: ActionId) {
    navController.navigate(MyDetailsEditRoute(actionId.name).path)
}
