/*
 * Fetches the app version from the API service and emits it once into the collector. If the call
 * throws, nothing is emitted.
 */
package app.compose.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.Version
import kotlinx.coroutines.flow.FlowCollector

suspend fun VersionFetchFlow(collector: FlowCollector<Version>) {
    val version = ConnectivityClient.apiService.getAppVersion()
    collector.emit(version)
}
