package app.participants

import com.galnotro.connectivity_library.model.CurrentUserManagement

/**
 * The step of leaving a masquerade before the user who masqueraded is restored (written from its
 * call in LogOutCoroutine.kt): forgets the stored users and the masquerade token, so the next
 * requests go out with the signed-in user's own token.
 */
suspend fun waitForParticipantIdRefresh() {
    CurrentUserManagement.clearAll()
}
