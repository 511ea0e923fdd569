/*
 * Awaits a deferred list and publishes it to the LiveData, so observers get an empty list instead
 * of null.
 */
package app.events.screens

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Deferred

suspend fun loadEventList(liveData: MutableLiveData<List<Any>>, repository: Deferred<List<Any>?>): Unit {
    val data = repository.await()
    liveData.value = data ?: emptyList()
}
