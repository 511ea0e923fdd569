package app.participants

import android.widget.Toast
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.App
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import app.compose.screens.MyDetailsRoute
import kotlinx.coroutines.launch

/**
 * Content of the participant detail edit screen: shows the field selected by [contentKey]
 * and reacts to the state of the last update.
 */
class ParticipantDetailsLambda(
    private val navController: NavHostController,
    private val participant: Participant?,
    private val contentKey: String,
    private val aboutState: MutableState<String>,
    private val updateState: State<RepositoryDataState<*>?>,
) {

    /**
     * The update feedback is drawn after the Column inside the same Box, so the loading animation
     * sits on top of the field.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues, sheetActions: EditAction) {
        val scope = rememberCoroutineScope()
        Box(modifier = Modifier.fillMaxSize().background(Color.White, RectangleShape)) {
            Column(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(20.dp)) {
                // With a null participant the Column stays empty, but the update state below is
                // still shown.
                if (participant != null) {
                    when (contentKey) {
                        "ABOUT" -> ProfileSections.AboutSection(aboutState, currentComposer, 0)
                        "EMAIL" -> ProfileSections.EmailSection(participant, currentComposer, 0)
                        "FIXED_PHONE" -> ProfileSections.PhoneSection(participant, false, currentComposer, 0)
                        "MOBILE_PHONE" -> ProfileSections.PhoneSection(participant, true, currentComposer, 0)
                        else -> {
                            // Any other key names a social network
                            val socialMedia = participant.socialMedias
                                ?.firstOrNull { it.socialMedia?.lowercase()?.contains(contentKey.lowercase()) == true }
                            // Without a string resource for the key, the label falls back to the
                            // raw key text.
                            val labelResId = ProfileSections.labelResIdFor(contentKey)
                            val label = labelResId?.let { stringResource(it) } ?: contentKey
                            // Matching is a case-insensitive substring test. For example, key
                            // "abc" matches an entry named "ABC Page", and the first match wins.
                            ProfileSections.ContactFieldSection(socialMedia?.socialAccount, contentKey, { _: Any?, account: Any? ->
                                // The network is the matched entry's own name, then the resource
                                // label, then the key.
                                scope.launch { saveSocialAccount(participant, socialMedia?.socialMedia ?: label, account as String) }
                                Unit
                            }, currentComposer, 0)
                        }
                    }
                }
            }

            // Reading the state value here makes this scope recompose on every update state
            // change.
            val state = updateState.value
            if (state is RepositoryDataState.Loading) {
                LoadingIndicator(Modifier.fillMaxSize())
            } else if (state is RepositoryDataState.HaveData<*>) {
                @Suppress("UNCHECKED_CAST")
                val isSuccess = (updateState.value as RepositoryDataState.HaveData<Boolean>).payload
                // A HaveData payload of true selects the success message, and false selects the
                // failure message.
                val message = stringResource(if (isSuccess) R.string.update_successful else R.string.update_failed)

                // Because the key is constant, the effect runs once while this branch stays in
                // composition, so recomposition does not repeat the toast or the navigation.
                LaunchedEffect(null) {
                    Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
                    // Only a successful update leaves this screen for the details route; the
                    // shared update state is cleared so the next editor does not leave at once.
                    if (isSuccess) {
                        ProfileSections.viewModel.loadingState.value = RepositoryDataState.Idle
                        navController.navigate(MyDetailsRoute(true).getPath())
                        ProfileSections.viewModel.updateSearch(System.currentTimeMillis(), null, null)
                    }
                }
            } else if (state is RepositoryDataState.GotError) {
                val failed = stringResource(R.string.update_failed)
                LaunchedEffect(state) {
                    Toast.makeText(App.instance, failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
