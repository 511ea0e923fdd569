package app.programme

import androidx.lifecycle.MutableLiveData
import com.galnotro.connectivity_library.utils.RepositoryDataState

/**
 * The signed-in user's profile state that the programme's permission checks read. It stands in
 * for the shared MainViewModel's profileFlow, which stays out of the build (see 03-main.txt); the
 * screen that loads the profile posts it here.
 */
object SharedProfile {
    @JvmField
    val liveData = MutableLiveData<RepositoryDataState<*>>()
}
