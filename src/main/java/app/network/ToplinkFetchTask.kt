/*
 * Fetches the livestream selection from the public API with a Retrofit client that each call
 * builds fresh. The base URL comes from the forum.apiPublic.baseUrl system property when it is
 * set. Connect and read waits are capped at 30 seconds each.
 */
package app.network

import com.galnotro.connectivity_library.ApiInterfacePublic
import com.galnotro.models_library.LivestreamSelection
import retrofit2.Response
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ToplinkFetchTask : suspend () -> Response<LivestreamSelection> {
    /**
     * Returns the public API's livestream-selection answer unchanged.
     */
    override suspend operator fun invoke(): Response<LivestreamSelection> {
        val retrofitBuilder = Retrofit.Builder()
        // Retrofit throws IllegalArgumentException here if the URL can't be parsed or its path
        // doesn't end in a slash.
        retrofitBuilder.baseUrl(System.getProperty("forum.apiPublic.baseUrl") ?: "https://api.example")
        // Retrofit tries converters in the order added, so Scalars handles String and primitive
        // bodies and Gson decodes everything else, including LivestreamSelection.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        // 30 second timeouts for the HTTP client
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS)
        retrofitBuilder.client(clientBuilder.build())
        val api: ApiInterfacePublic = retrofitBuilder.build().create(ApiInterfacePublic::class.java)
        // HTTP error statuses come back as a non-successful Response, while network failures and
        // timeouts throw instead.
        return api.getLivestreamSelection()
    }
}
