package app.members

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.Flag
import com.galnotro.models_library.Participant
import androidx.navigation.NavHostController
import app.compose.screens.LogOutScreenKt
import app.navigation.NavigationAction
import app.participants.EditAction
import app.participants.LoadingIndicator
import app.theme.AppTheme
import com.galnotro.models_library.ProfileInfo
import kotlinx.coroutines.CoroutineScope
import shared.ChannelCard

/**
 * The participant's data drives everything inside the box; the dialog and the loading effect below
 * are composed whether or not it has loaded.
 */
@Composable
fun ParticipantSheetContent(navController: NavHostController, titleState: MutableState<String?>, participantState: State<RepositoryDataState<Participant>?>, meetingPermissionState: State<RepositoryDataState<Boolean>?>, businessCard: BusinessCard?, participantId: String, dismissState: MutableState<Boolean?>, isSaved: State<Boolean>, loadingState: MutableState<Boolean>, sessions: List<*>?, relatedMembers: List<*>?, flagState: State<RepositoryDataState<Flag>?>, pendingState: MutableState<Boolean>, isExpanded: State<Boolean>, padding: PaddingValues, sheetActions: EditAction) {
	// Content of the participant bottom sheet: the participant's profile sections,
	// or a centered loading indicator while the participant is not available yet.
	// Arguments:
	// - navController: Controller for navigation actions.
	// - titleState: Text shown by the title dialog.
	// - participantState: State containing the participant data.
	// - meetingPermissionState: State indicating if meeting requests are enabled.
	// - businessCard: Optional business card information.
	// - participantId: The participant's id (the screen's route argument).
	// - padding: Padding applied to the sheet content.
	// - sheetActions: Actions of the hosting sheet.
	val data = participantState.value?.getData() as Participant?
	Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background).padding(padding)) {
		if (data != null) {
			// This is the signed-in user's own profile (the shared main view model's profile for the
			// current event), not the sheet's participant. A non-null value of any type other than
			// ProfileInfo fails the cast.
			val currentParticipant = (LogOutScreenKt.getSharedMainViewModel().flowOne.liveData.value as RepositoryDataState<*>?)?.getData() as ProfileInfo?
			val hasMeetingRequestPermission = currentParticipant?.hasMeetingRequestPermission() == true && meetingPermissionState.value?.getData() == true
			Column(modifier = Modifier.padding(top = 20.dp).padding(20.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(24.dp)) {
				// Any flag data marks the participant as followed. The follow button opens the follow
				// dialog (pendingState; kind 21 of the merged ParticipantAction, written here at its
				// call site). The organization click is passed only when an organization id exists.
				ChannelCard(fullName = data.fullName, positionTitle = data.positionTitle, primaryPositionCountry = data.primaryPositionCountry, organizationName = data.organizationName, photoUrl = data.photoUrl, backgroundUrl = businessCard?.participant?.businessCardBackgroundUrl, socialMedia = data.socialMedia(), email = data.email, phone = data.phone, isFlagged = flagState.value?.getData() != null, onFlagClick = { pendingState.value = true }, artist = businessCard?.artist(), onNavigate = NavigationAction(navController, 7), onOrganizationClick = data.organizationId?.let { OrganizationAction(1, navController, it) })
				val expanded = isExpanded.value
				val saved = isSaved.value
				// Keyed on the state objects, so the same callback instance is kept across
				// recompositions until a state object is replaced. It asks for the other shortlist
				// state, which the screen's loader sends (the merged StateAction, written here).
				val onDismissClick = remember(dismissState, isSaved) { { dismissState.value = !isSaved.value } }
				// Only sets the flag; expanding the sheet happens in the effect below.
				val onLoadingClick = remember(loadingState) { { loadingState.value = true } }
				// The screen's sections are Java composables: they take the composer by hand.
				ParticipantScreenKt.ParticipantActions(this, navController, participantId, expanded, hasMeetingRequestPermission, saved, onDismissClick, onLoadingClick, currentComposer, 0)
				ParticipantScreenKt.AboutSection(data, sheetActions, currentComposer, 0)
				ParticipantScreenKt.SpeakerAtSection(navController, sessions, sheetActions, currentComposer, 0)
				ParticipantScreenKt.InterestsSection(data, sheetActions, currentComposer, 0)
				ParticipantScreenKt.InCommonSection(sheetActions, currentComposer, 0)
				ParticipantScreenKt.ForumEngagementsSection(relatedMembers, sheetActions, currentComposer, 0)
				ParticipantScreenKt.ContactSection(data, currentComposer, 0)
			}
		}
		// This also shows for any participant state that yields no data, not only the initial
		// null.
		if (data == null) {
			LoadingIndicator(Modifier.align(Alignment.Center))
		}
	}
	// This restarts only when the value changes: the meeting request sheet shows expanded once per
	// change from false to true, and the flag is cleared (ExpandSheetCoroutine, the effect's body).
	@Suppress("UNCHECKED_CAST")
	LaunchedEffect(loadingState.value, block = ExpandSheetCoroutine(loadingState, sheetActions, null) as suspend CoroutineScope.() -> Unit)
	// Clearing the title is the dismiss action; the dialog is always given the current title
	// value.
	val onTitleDismiss = remember(titleState) { { titleState.value = null } }
	TitleDialog(navController, titleState.value, onTitleDismiss)
}
