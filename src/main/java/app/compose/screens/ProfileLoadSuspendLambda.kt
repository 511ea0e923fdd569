/*
 * Gets a Firebase token on the IO dispatcher. If the token is blank, it clears the profile state
 * on the main thread and stops. Otherwise it registers the token with the profile repository. It
 * then pairs that registration flow with either a timed notification collection or a single false.
 * The first combined pair is passed to ProfileResultSuspendLambda on the main thread.
 */
package app.compose.screens

import app.core.FirebaseTokenStep
import app.core.NotificationHelper2
import com.galnotro.connectivity_library.repositories.MyProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
suspend fun CoroutineScope.ProfileLoadSuspendLambda(boolean: Boolean) {
    // Only the first emitted value is used. A null token becomes an empty string and takes the
    // blank path below.
    val firebaseToken: String =
        channelFlow<String?> {
            FirebaseTokenStep(scope = this)
        }.flowOn(Dispatchers.IO).first() ?: ""

    if (firebaseToken.isBlank()) {
        withContext(Dispatchers.Main) {
            clearProfileState()
        }
        return
    }

    val registeredFlow = MyProfileRepository.registerFwsNotificationsToken(firebaseToken)
    val fetchFlow = if (boolean) {
        NotificationHelper2.collectWithTimeout(firebaseToken)
    } else {
        flow {
            EmitFalseSuspendLambda(this)
        }
    }

    // combine emits only after both flows have produced a value, so first() waits for the
    // registration result and the chosen fetch result.
    val pair = registeredFlow.combine(
        fetchFlow,
        BooleanPairTransform(0),
    ).first()

    withContext(Dispatchers.Main) {
        ProfileResultSuspendLambda(pair)
    }
}
