package app.participants

import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.model.CurrentUserManagement
import androidx.navigation.NavHostController
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * navigator.popBackStack() and onComplete run on both paths, so leaving this screen does not depend on the id
 * parsing.
 */
internal class SwitchUserLambda(private val userId: String, private val navigator: NavHostController, private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        // Keep the signed-in user so the masquerade session can be left again.
        val currentUserToBeKeptForMasquerade = MasqueradeScreen.viewModel.user!!
        // The parent user and masquerade token are stored before parsing, so they are kept even
        // when parsing returns null.
        CurrentUserManagement.saveParentUser(currentUserToBeKeptForMasquerade.toJson())
        CurrentUserManagement.saveMasqueradeIdToken(userId)
        val user = AuthStateManager.parseUser(userId)
        // An id that cannot be parsed skips saving the current user and the crash reporter id.
        if (user == null) {
            navigator.popBackStack()
            onComplete()
            return
        }

        CurrentUserManagement.saveCurrentUser(user.toJson())
        user.userId?.let { FirebaseCrashlytics.getInstance().setUserId(it) }
        navigator.popBackStack()
        onComplete()
    }
}
