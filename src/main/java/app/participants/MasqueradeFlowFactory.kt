/*
 * Builds repository flows for the masquerade screen from a query string, with flowType choosing
 * between masquerading as a user and looking users up. Each returned flow first emits Loading
 * through onStart. An upstream exception becomes a single GotError emission through catch, so
 * collectors receive a state value rather than a thrown error.
 */
package app.participants

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galnotro.connectivity_library.InitConnectivity
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class MasqueradeFlowFactory(private val viewModel: MasqueradeViewModel, private val flowType: Int) : (String) -> Flow<RepositoryDataState<*>> {
    override operator fun invoke(query: String): Flow<RepositoryDataState<*>> {
        return when (flowType) {
            0 -> {
                val map: HashMap<String, String> = HashMap()
                map["client_id"] = InitConnectivity.CLIENT_ID
                map["client_secret"] = InitConnectivity.CLIENT_SECRET
                map["masquerade_as"] = query
                // event_id is added only when the view model's event id is non-empty.
                if (viewModel.eventId.isNotEmpty()) {
                    map["event_id"] = viewModel.eventId
                }
                // The map is serialized with Gson and parsed back into a JsonObject; if that
                // throws, an empty object is sent instead.
                val jsonElement = try {
                    JsonParser.parseString(Gson().toJson(map)).asJsonObject
                } catch (e: Exception) {
                    JsonObject()
                }
                viewModel.masqueradeRepository.masqueradeUser(jsonElement)
                    .onStart<RepositoryDataState<*>> { emitLoadingState() }
                    .catch { e -> emitErrorState(e) }
            }
            else -> {
                // Example: a query that trims to 18 characters starting with 001 fetches details
                // for the trimmed string. A 17-character 001 value or "ab" falls through to
                // getUsersFor, which receives the query untrimmed.
                if (query.trim().startsWith("001") && query.trim().length == 18) {
                    viewModel.masqueradeRepository.getUserDetails(query.trim())
                        .onStart<RepositoryDataState<*>> { emitLoadingStateAlt() }
                        .catch { e -> emitErrorStateAlt(e) }
                } else {
                    viewModel.masqueradeRepository.getUsersFor(query)
                        .onStart<RepositoryDataState<*>> { EmitLoadingState2() }
                        .catch { e -> EmitErrorState2(e) }
                }
            }
        }
    }
}
