/*
 * Runs one of three profile menu actions, chosen by the type fixed at construction, through
 * MyProfileScreen.handleMenuAction with the stored click callback and scope.
 */
package app.participants

import com.galnotro.forumevents.Mixpanel
import com.galnotro.models_library.MixpanelEvent
import kotlinx.coroutines.CoroutineScope

internal class NavigateAction(
    private val onItemClicked: (Any) -> Unit,
    private val scope: CoroutineScope,
    private val type: Int) : () -> Unit {

    override operator fun invoke() {
        when (type) {
            0 -> {
                MyProfileScreen.handleMenuAction(Destination.PRIVACY_POLICY, onItemClicked, scope)
            }
            1 -> {
                MyProfileScreen.handleMenuAction(Destination.LOG_BACK_IN_AS, onItemClicked, scope)
            }
            else -> {
                // Any type other than 0 or 1 means logout; the Mixpanel Logout event is sent
                // before the logout action is handled.
                Mixpanel.createEventBuilder(MixpanelEvent.Logout).send()
                MyProfileScreen.handleMenuAction(Destination.LOGOUT, onItemClicked, scope)
            }
        }
    }
}
