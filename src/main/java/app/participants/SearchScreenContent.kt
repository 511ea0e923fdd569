/*
 * Draws a profile screen as profile content, a bottom action bar and a loading indicator, stacked
 * in one Box over the theme background. The bar's OpenFlagResetLambda sets intentPending. When the
 * URL state later carries a string while that flag is set, the link opens in a VIEW intent. The
 * indicator covers the screen while the profile or loading state is Loading.
 */
package app.participants

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState

internal class SearchScreenContent(private val navigator: NavHostController, private val intentPending: MutableState<Boolean>, private val profileState: State<RepositoryDataState<*>>, private val currentUserId: String, private val context: Context, private val urlState: State<RepositoryDataState<*>?>, private val loadingState: State<RepositoryDataState<*>>
) {
    @Composable
    operator fun invoke(pv: PaddingValues, editAction: EditAction) {
        Box(modifier = Modifier.Companion.fillMaxSize().background(AppTheme.colors.background).systemBarsPadding()) {
            // The data is cast to MyProfileData. When it is null, every profile-derived value
            // below is null too.
            val profileData = this@SearchScreenContent.profileState.value.data as MyProfileData?
            MyProfileScreen.ProfileContent(this@SearchScreenContent.navigator, profileData?.participant, pv, ProfileNavigationAction(this@SearchScreenContent.navigator), currentComposer, 0)
            val registration = profileData?.profileInfo?.registration
            val registrationData = registration?.primaryEngagementManager
            // The engagement-manager action exists only when the profile has registration data
            // with a primary engagement manager; otherwise the bar receives null.
            val engagementManagerAction = if (registrationData != null) {
                EngagementManagerAction(registrationData.id, this@SearchScreenContent.currentUserId, this@SearchScreenContent.navigator)
            } else {
                null
            }
            ProfileBottomBar(
                Modifier.align(Alignment.BottomEnd),
                engagementManagerAction,
                ContextAction(this@SearchScreenContent.context),
                remember(this@SearchScreenContent.intentPending) { OpenFlagResetLambda(this@SearchScreenContent.intentPending) }
            )
            // Opens the received link once per request.
            val session = this@SearchScreenContent.urlState.value?.data as String?
            if (session != null && this@SearchScreenContent.intentPending.value) {
                // The flag is cleared before startActivity, so recomposition cannot reopen the
                // same link. Another link opens only after the flag is set again.
                this@SearchScreenContent.intentPending.value = false
                this@SearchScreenContent.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(session)))
            }
            if (this@SearchScreenContent.profileState.value is RepositoryDataState.Loading || this@SearchScreenContent.loadingState.value is RepositoryDataState.Loading) {
                LoadingIndicator(Modifier.fillMaxSize())
            }
        }
    }
}
