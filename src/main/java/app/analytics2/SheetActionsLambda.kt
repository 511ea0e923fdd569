/*
 * Two shared four-argument callbacks for sheet content, chosen by kind. plainSheet composes
 * nothing and only skips its group when the arguments are unchanged. channelsSheet skips in the
 * same way, and otherwise shows GroupChannelsList when the current user is allowed.
 */
package app.analytics2

import androidx.compose.runtime.Composer
import app.state.EditAction
import com.galnotro.chat_library.ui.screens.GroupChannelsList
import com.galnotro.connectivity_library.model.CurrentUserManagement
import kotlin.jvm.internal.Lambda

class SheetActionsLambda(val kind: Int) : Lambda<Unit>(4),
    (Any?, EditAction, Composer, Int) -> Unit {
    companion object {
        @JvmField
        val plainSheet = SheetActionsLambda(0)

        @JvmField
        val channelsSheet = SheetActionsLambda(1)
    }

    override fun invoke(v1: Any?, v2: EditAction, v3: Composer, v4: Int) {
        if (kind == 0) {
            v1 as String
            // Nothing to draw; only skips when the arguments are unchanged
            if ((v4 and 0x281) == 128 && v3.skipping) {
                v3.skipToGroupEnd()
            }
        } else {
            v1 as y.z0_2
            if ((v4 and 0x281) == 128 && v3.skipping) {
                v3.skipToGroupEnd()
                return
            }
            // The channel list is only shown to users with messaging access who are not masquerading
            if (CurrentUserManagement.loadCurrentUser()
                    ?.permissions?.contains("messaging:access") == true && CurrentUserManagement.loadMasqueradedUserIdToken() == null
            ) {
                GroupChannelsList(v3, 0)
            }
        }
    }
}
