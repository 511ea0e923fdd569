/*
 * Reports whether the shared view model's current state holds non-null profile data; a null state
 * also counts as no profile.
 */
package app.compose.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.ProfileInfo
import kotlin.jvm.internal.Lambda

/** True when the shared model currently holds profile info. */
object HasProfileInfo : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        val state = LogOutScreenKt.getSharedMainViewModel().flowOne.liveData.value as RepositoryDataState<*>?
        return state != null && (state.getData() as ProfileInfo?) != null
    }
}
