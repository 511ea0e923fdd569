package app.members

import actions.ParticipantAction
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.Flag
import com.galnotro.models_library.Participant
import com.galnotro.models_library.ProfileInfo
import main.sharedMainViewModel
import navigation.NavigationAction
import navigation.NavigationController
import shared.ChannelCard
import shared.LoadingIndicator
import sheet.EditAction
import states.StateAction
import theme.appColors

/**
 * The participant's data drives everything inside the box; the dialog and the loading effect below
 * are composed whether or not it has loaded.
 */
@Composable
fun ParticipantSheetContent(viewModel: NavigationController, titleState: MutableState<String?>, participantState: State<RepositoryDataState<Participant>?>, meetingPermissionState: State<RepositoryDataState<Boolean>?>, businessCard: BusinessCard?, eventId: String, dismissState: MutableState<Boolean>, isSaved: State<Boolean>, loadingState: MutableState<Boolean>, sessions: List<Session>, relatedMembers: List<RelatedMember>, flagState: State<RepositoryDataState<Flag>?>, pendingState: MutableState<Participant?>, isExpanded: State<Boolean>, pv: PaddingValues, sheetActions: EditAction) {
	// Content of the participant bottom sheet: the participant's profile sections,
	// or a centered loading indicator while the participant is not available yet.
	// Arguments:
	// - viewModel: Controller for navigation actions.
	// - titleState: Text shown by the title dialog.
	// - participantState: State containing the participant data.
	// - meetingPermissionState: State indicating if meeting requests are enabled.
	// - businessCard: Optional business card information.
	// - pv: Padding applied to the sheet content.
	// - sheetActions: Actions of the hosting sheet.
	val data = participantState.value?.getData()
	Box(modifier = Modifier.fillMaxSize().background(appColors().background).padding(pv)) {
		if (data != null) {
			// This is the signed-in user's own profile, not the sheet's participant. A non-null
			// value of any type other than ProfileInfo fails the cast.
			val currentParticipant = sharedMainViewModel().profileRepository.infoState().value?.getData() as ProfileInfo?
			val hasMeetingRequestPermission = currentParticipant?.hasMeetingRequestPermission() == true && meetingPermissionState.value?.getData() == true
			Column(modifier = Modifier.padding(top = 20.dp).padding(20.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(24.dp)) {
				// Any flag data marks the participant as flagged. The organization click is passed
				// only when an organization id exists.
				ChannelCard(fullName = data.fullName, positionTitle = data.positionTitle, primaryPositionCountry = data.primaryPositionCountry, organizationName = data.organizationName, photoUrl = data.photoUrl, backgroundUrl = businessCard?.participant?.businessCardBackgroundUrl, socialMedia = data.socialMedia(), email = data.email, phone = data.phone, isFlagged = flagState.value?.getData() != null, onFlagClick = ParticipantAction(data, isSaved, pendingState, 21), artist = businessCard?.artist(), onNavigate = NavigationAction(viewModel, 7), onOrganizationClick = data.organizationId?.let { OrganizationAction(1, viewModel, it) })
				val expanded = isExpanded.value
				val saved = isSaved.value
				// Keyed on the state objects, so the same callback instance is kept across
				// recompositions until a state object is replaced.
				val onDismissClick = remember(dismissState, isSaved) { StateAction(isSaved, dismissState) }
				// Only sets the flag; expanding the sheet happens in the effect below.
				val onLoadingClick = remember(loadingState) { { loadingState.value = true } }
				ActionRow(viewModel, eventId, expanded, hasMeetingRequestPermission, saved, onDismissClick, onLoadingClick)
				AboutSection(participant = data, editAction = sheetActions)
				SpeakerAtSection(viewModel = viewModel, sessions = sessions, editAction = sheetActions)
				InterestsSection(participant = data, editAction = sheetActions)
				ActionsSection(editAction = sheetActions)
				ForumEngagementsSection(relatedGuests = relatedMembers, editAction = sheetActions)
				ContactSection(participant = data)
			}
		}
		// This also shows for any participant state that yields no data, not only the initial
		// null.
		if (data == null) {
			LoadingIndicator(Modifier.align(Alignment.Center))
		}
	}
	// This restarts only when the value changes, so the sheet expands once per change from false
	// to true. Nothing here resets the flag, so setting it to true again while it is already true
	// does nothing.
	LaunchedEffect(loadingState.value) {
		if (loadingState.value) {
			sheetActions.expand()
		}
	}
	// Clearing the title is the dismiss action; the dialog is always given the current title
	// value.
	val onTitleDismiss = remember(titleState) { { titleState.value = null } }
	TitleDialog(viewModel, titleState.value, onTitleDismiss)
}
