package app.meetingrequest

import android.net.Uri
import com.galnotro.connectivity_library.utils.RepositoryDataState

class StateToLiveDataLambda(
    val liveData: androidx.lifecycle.MediatorLiveData<Any?>,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                p1 as RepositoryDataState<*>?
                liveData.value = p1 is RepositoryDataState.Loading
            }
            else -> {
                val it = p1 as RepositoryDataState<*>?
                if (it != null) {
                    val newValue = it.getData() as Uri?
                    if (newValue != null) {
                        liveData.value = newValue
                    }
                }
            }
        }
    }
}
