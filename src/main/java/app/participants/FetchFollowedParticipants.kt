/*
 * Runs a single page request and emits exactly one state, HaveData or NoDataAvailable. One
 * response drives three outputs: the parsed members, the count sent to the view model, and the
 * next-page URL kept on nextUrlFlow for later pages.
 */
package app.participants

import app.core.CurrentEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.BaseViewModel
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.connectivity_library.utils.getNextUrl
import com.galnotro.models_library.Member
import com.galnotro.models_library.Search
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.io.StringReader
import timber.log.Timber

/**
 * Loads the followed participants, publishes their total count and emits the result.
 * Outside an event the body is a plain member list (the following list), otherwise a search result.
 */
suspend fun FlowCollector<RepositoryDataState<List<Member>>>.FetchFollowedParticipants(
    query: String?,
    path: String,
    viewModel: FollowedParticipantsViewModel,
    nextUrlFlow: BaseViewModel.NextUrlFlow<Member, Any?>
) {
    // A blank query such as "  " is passed on as null, the same as no query.
    val sanitizedQuery = if (query.isNullOrBlank()) null else query

    // Choose the endpoint and parse the response
    val eventId = CurrentEvent.eventId
    val response: Response<String>
    val members: List<Member>?

    if (eventId == null) {
        response = ConnectivityClient.getApiService().searchByUrlAndUser(path, sanitizedQuery)
        members = try {
            val gson = Gson()
            val body = response.body()
            @Suppress("UNCHECKED_CAST")
            val typeMembers = TypeToken.get(MemberListType().type) as TypeToken<List<Member>>
            // A missing body gives null, which later becomes NoDataAvailable.
            if (body == null) null else gson.fromJson(StringReader(body), typeMembers)
        } catch (ex: Exception) {
            // Any parse failure is logged and then treated like a missing body.
            Timber.d("[API] Error parsing followed participants: ${ex.message}")
            null
        }
    } else {
        response = ConnectivityClient.getApiService().searchByUrl(path, sanitizedQuery)
        // Results whose document is not a Member are dropped, and a missing body or data gives
        // null.
        members = response.body()?.let { Search.fromString(it) }?.data?.mapNotNull { it.document as? Member }
    }

    // Extract count from response headers
    viewModel.followedCount.postValue(response.headers()["X-Count"]?.toInt())

    val resultState = if (members != null) {
        // The next-page URL changes only when members were parsed, so a failed page keeps the
        // earlier URL.
        nextUrlFlow.url = getNextUrl(response)
        RepositoryDataState.HaveData(members)
    } else {
        RepositoryDataState.NoDataAvailable
    }

    emit(resultState)
}
