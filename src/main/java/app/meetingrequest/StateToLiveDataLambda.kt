/*
 * Feeds repository states into a MediatorLiveData. Case 0 sets true only for Loading, and false
 * for anything else, null included. Any other case forwards the state's data and leaves the live
 * data unchanged when the state or its data is null.
 */
package app.meetingrequest

import android.net.Uri
import com.galnotro.connectivity_library.utils.RepositoryDataState

class StateToLiveDataLambda(
    val liveData: androidx.lifecycle.MediatorLiveData<Any?>,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                value as RepositoryDataState<*>?
                liveData.value = value is RepositoryDataState.Loading
            }
            else -> {
                val state = value as RepositoryDataState<*>?
                if (state != null) {
                    // The data must be a Uri or null; any other type throws ClassCastException
                    // here.
                    val newValue = state.getData() as Uri?
                    if (newValue != null) {
                        liveData.value = newValue
                    }
                }
            }
        }
    }
}
