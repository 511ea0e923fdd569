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
import common.showLoadingAnimation
import insets.contentPadding
import scaffold.ScreenScaffoldScope
import app.compose.screens.MyDetailsRoute
import theme.Background

/**
 * Content of the participant detail edit screen: shows the field selected by [contentKey]
 * and reacts to the state of the last update.
 */
class ParticipantDetailsLambda(
    private val navController: NavHostController,
    private val participant: Participant?,
    private val contentKey: String,
    private val aboutState: MutableState<Boolean>,
    private val updateState: State<RepositoryDataState<Boolean>>,
) {

    /**
     * The update feedback is drawn after the Column inside the same Box, so the loading animation
     * sits on top of the field.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues, scaffoldScope: ScreenScaffoldScope) {
        Box(modifier = Modifier.fillMaxSize().background(Background, RectangleShape)) {
            Column(modifier = Modifier.fillMaxSize().padding(contentPadding(paddingValues, 20.dp))) {
                // With a null participant the Column stays empty, but the update state below is
                // still shown.
                if (participant != null) {
                    when (contentKey) {
                        "ABOUT" -> AboutSection(aboutState)
                        "EMAIL" -> EmailSection(participant)
                        "FIXED_PHONE" -> PhoneSection(participant, false)
                        "MOBILE_PHONE" -> PhoneSection(participant, true)
                        else -> {
                            // Any other key names a social network
                            val socialMedia = participant.socialMedias
                                ?.firstOrNull { it.socialMedia?.lowercase()?.contains(contentKey.lowercase()) == true }
                            // Without a string resource for the key, the label falls back to the
                            // raw key text.
                            val labelResId = labelResIdFor(contentKey)
                            val label = labelResId?.let { stringResource(it) } ?: contentKey
                            // Matching is a case-insensitive substring test. For example, key
                            // "abc" matches an entry named "ABC Page", and the first match wins.
                            SocialInputField(socialMedia?.socialAccount, contentKey) {
                                // The label prefers the matched entry's own network name, then the
                                // resource label, then the key.
                                socialMedia?.socialMedia ?: label
                            }
                        }
                    }
                }
            }

            // Reading the state value here makes this scope recompose on every update state
            // change.
            val state = updateState.value
            if (state is RepositoryDataState.Loading) {
                showLoadingAnimation()
            } else if (state is RepositoryDataState.HaveData<*>) {
                @Suppress("UNCHECKED_CAST")
                val isSuccess = (updateState.value as RepositoryDataState.HaveData<Boolean>).value
                // A HaveData payload of true selects the success message, and false selects the
                // failure message.
                val message = stringResource(if (isSuccess) R.string.update_successful else R.string.update_failed)

                // Because the key is constant, the effect runs once while this branch stays in
                // composition, so recomposition does not repeat the toast.
                LaunchedEffect(null) {
                    Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
                }

                // Only a successful update leaves this screen for the details route.
                if (isSuccess) {
                    navController.navigate(MyDetailsRoute(true).route())
                    viewModel.updateFlow(System.currentTimeMillis(), null, null)
                }
            } else if (state is RepositoryDataState.GotError) {
                Toast.makeText(
                    App.instance,
                    stringResource(R.string.update_failed),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
