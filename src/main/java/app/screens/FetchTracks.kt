package app.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Search
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * The event's tracks, as the home screen's tracks section reads them (written from
 * RepositorySupplier's call): the "tracks" filter of the event's session search, with no hits.
 * A failed search keeps its response; a search without that filter answers 404.
 */
suspend fun fetchTracks(eventId: String): Response<FilterModel> {
    val response = ConnectivityClient.getApiService().getSessionSearchCount(eventId)
    if (!response.isSuccessful) return Response.error(response.errorBody() ?: "".toResponseBody(), response.raw())
    val filters = Search.fromString(response.body())?.filters
    val tracks = filters?.let { FilterModel.parseFilters(it) }?.firstOrNull { it.keyToBeSentToTheServer == "tracks" }
        ?: return Response.error(404, "".toResponseBody())
    return Response.success(tracks)
}
