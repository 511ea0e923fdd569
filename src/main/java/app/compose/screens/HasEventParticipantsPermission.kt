/*
 * Checks the shared view model's loaded profile for the participants-list permission, returning
 * false when no state or profile is loaded.
 */
package app.compose.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.ProfileInfo
import kotlin.jvm.internal.Lambda

/** True when the loaded profile may see the participants list; otherwise flags the shared model. */
object HasEventParticipantsPermission : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        // Reads the current LiveData value, so the result reflects whatever the flow last
        // delivered.
        val state = LogOutScreenKt.getSharedMainViewModel().flowOne.liveData.value as RepositoryDataState<*>?
        var hasPermission = false
        if (state != null) {
            val profileInfo = state.getData() as ProfileInfo?
            if (profileInfo != null) {
                if (profileInfo.hasEventParticipantsListPermission()) {
                    hasPermission = true
                } else {
                    // Only a loaded profile without the permission posts true to isLoading; absent
                    // data leaves it untouched.
                    LogOutScreenKt.getSharedMainViewModel().isLoading.postValue(true)
                }
            }
        }
        return hasPermission
    }
}
