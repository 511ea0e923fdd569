/*
 * Builds the Retrofit services the library uses to reach its forum API and a public API, on OkHttp
 * clients with 90-second timeouts. The two main services also get a cookie jar, optional
 * certificate pinning and three interceptors, which run in order: authCall adds a bearer token and
 * standard headers, a connectivity check fails fast when offline, and a response hook reports
 * unsuccessful responses to the application context, which is cast to ProviderCallbacks. A stored
 * masqueraded user token is used when present; otherwise AuthStateManager is asked for one under a
 * lock. Every service is created when the object is first touched, so base URL system properties
 * must be set before that.
 */
package com.galnotro.connectivity_library

import android.os.Build
import android.util.Log
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.utils.ConnectionDetector
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

public object ConnectivityClient {
    /**
     * Chooses between the live Retrofit service and the in-memory ApiInterfaceMock in
     * selectApiService.
     */
    enum class ApiInterfaceType { REAL, MOCK }

    /**
     * Logs uncaught coroutine failures, the message at debug level and the full stack trace at
     * error level, for callers that add it to their coroutine context.
     */
    @JvmStatic
    val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Timber.d("No network exception caught ${throwable.message}")
            Timber.e(throwable.stackTraceToString())
        }

    /**
     * Used for both the connect and the read timeout on every client built here.
     */
    private const val SECONDS_TO_TIMEOUT = 90.toLong()

    /**
     * The system property forum.api.baseUrl, when set at the time this object is built, points the
     * client at another server (e.g. one on this machine).
     */
    @JvmStatic
    val baseUrl: String = System.getProperty("forum.api.baseUrl") ?: "https://fws.example/"

    private val PKEY_05_2024: Pair<String, String> =
        Pair("*.example", "sha256/FSyWakH91Szgto4nchXQAHsy7A2XoAoUQCJ0daLp22o=")

    private val PKEY_RANDOM: Pair<String, String> =
        Pair("*.example", "sha256/hTJPTn/gFzRBu/UA6uqoZ+jfHtfyVUyCoofl0xfBHZU=")

    /**
     * Both pins cover the same host pattern; OkHttp accepts a connection when any certificate in
     * the chain matches any pin for the host, so the server may present either key.
     */
    private val PINS: List<Pair<String, String>> = listOf(
        PKEY_RANDOM,
        PKEY_05_2024
    )

    /**
     * Applied only by getHttpClient(true), which here means apiService alone.
     */
    private val sslCertPin: CertificatePinner =
        CertificatePinner.Builder()
            .apply {
                for (pin in PINS)
                    add(pin.first, pin.second)
            }.build()

    private val mockService = ApiInterfaceMock()

    /**
     * Retrofit tries converter factories in the order they are added, so the scalars converter gets
     * the first chance at each type.
     */
    @get:JvmName("apiServiceInstance")
    val apiService: ApiInterface = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(
            ScalarsConverterFactory.create()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .client(getHttpClient(true))
        .build()
        .create(ApiInterface::class.java)

    /**
     * Same setup as apiService but with no certificate pinning; it still carries the auth,
     * connectivity and error interceptors.
     */
    val noSSLApiService: ApiInterface = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(
            ScalarsConverterFactory.create()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .client(getHttpClient(false))
        .build()
        .create(ApiInterface::class.java)

    /**
     * Plain client with no pinning, auth headers, cookies, offline check or error callback; its
     * base URL can be overridden by the forum.apiPublic.baseUrl system property.
     */
    val apiServicePublic: ApiInterfacePublic = Retrofit.Builder()
        .baseUrl(System.getProperty("forum.apiPublic.baseUrl") ?: "https://api.example/")
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(SECONDS_TO_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(SECONDS_TO_TIMEOUT, TimeUnit.SECONDS)
                .build()
        )
        .build()
        .create(ApiInterfacePublic::class.java)

    /**
     * Serialises authCall across OkHttp threads so two requests never fetch a token at the same
     * time.
     */
    private val authLock = Object()

    /**
     * Returns a rebuilt request with auth and standard headers, or the original request unchanged
     * when the token lookup yields a blank string.
     */
    private fun authCall(request: Request): Request {
        synchronized(authLock) {
            var tokenToUse: String?
            val masqueradedAuthToken = CurrentUserManagement.loadMasqueradedUserIdToken()
            if (!masqueradedAuthToken.isNullOrBlank()) {
                tokenToUse = masqueradedAuthToken
            } else {
                // runBlocking holds the OkHttp worker thread, while it also holds authLock, until
                // the suspending token call finishes.
                tokenToUse = runBlocking(EmptyCoroutineContext) {
                    try {
                        AuthStateManager.getToken()
                    } catch (e: AuthorizationException) {
                        Timber.e(
                            e,
                            "Failed to get token: error ${e.code}"
                        )
                        // A network error maps to its description string as a marker; any other
                        // authorization error yields null, so the request goes out without an
                        // Authorization header.
                        if (e.code == AuthorizationException.GeneralErrors.NETWORK_ERROR.code) {
                            AuthorizationException.GeneralErrors.NETWORK_ERROR.errorDescription
                        } else {
                            null
                        }
                    }
                }

                // a token equal to the default error description counts as no token
                if (tokenToUse != null && tokenToUse == AuthorizationException.GeneralErrors.NETWORK_ERROR.errorDescription)
                    // This makes a network failure end with no Authorization header, the same as
                    // other failures.
                    tokenToUse = null

                // A blank token, as opposed to null, triggers onCancel and returns the request
                // without any of the headers below.
                if (tokenToUse != null && tokenToUse.isBlank()) {
                    (InitConnectivity.context as ProviderCallbacks).onCancel()
                    return request
                }
            }

            val newRequest = request.newBuilder()

            if (tokenToUse != null)
                newRequest.addHeader(
                    "Authorization",
                    "Bearer ${tokenToUse}"
                )
            newRequest.addHeader(
                "Accept",
                "application/json"
            )
            newRequest.addHeader(
                "Content-Type",
                "application/json;charset=utf-8"
            )
            // Locale.toString gives forms such as "zh_CN" or "zh_CN_#Hans", which both match;
            // every other locale, including zh_TW, gets the English value.
            val languageDefault = Locale.getDefault().toString()
            val headerValue =
                if (languageDefault.contains("zh_CN")) "zh-hans;q=1.0,en;q=0.8" else "en;q=1.0,en;q=0.8"
            newRequest.addHeader("Accept-language", headerValue)
            newRequest.addHeader(
                "User-Agent",
                buildUserAgent()
            )
            // Keeps the original method and body on the rebuilt request.
            newRequest.method(request.method, request.body)
            return newRequest.build()
        }
    }

    fun getApiService(): ApiInterface = apiService

    /**
     * MOCK returns the mock; getApiService and the apiService property always return the real
     * service.
     */
    fun selectApiService(forceType: ApiInterfaceType): ApiInterface =
        when (forceType) {
            ApiInterfaceType.REAL -> apiService
            ApiInterfaceType.MOCK -> mockService
        }

    /**
     * Interceptors run in the order added, so an offline request still resolves its token under
     * authLock before failing with IOException.
     */
    fun getHttpClient(useCertificatePinning: Boolean): OkHttpClient {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(SECONDS_TO_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(SECONDS_TO_TIMEOUT, TimeUnit.SECONDS)

        if (useCertificatePinning) {
            httpClient.certificatePinner(sslCertPin)
        }

        // Pre-process the request
        httpClient.addInterceptor { chain ->
            chain.proceed(authCall(chain.request()))
        }

        httpClient.cookieJar(ClientCookieJar())

        // if internet isn't available, early out
        httpClient.addInterceptor { chain->
            if(!ConnectionDetector.isConnected()) {
                Log.e("XXX", "No internet connection")
                throw IOException("No internet connection")
            }
            chain.proceed(chain.request())
        }

        // Process the response
        httpClient.addInterceptor { chain ->

            val request = chain.request()
            val response = chain.proceed(request)

            // callback for errors only
            if (!response.isSuccessful)
                (InitConnectivity.context as ProviderCallbacks).onResult(request, response)

            // Failed responses still reach the caller unchanged after the callback has seen them.
            response
        }

        return httpClient.build()
    }

    /**
     * Produces a value such as "Toplink/1.2 (Google Pixel 7; Android 14 (SDK 34); Scale/2.625)";
     * the version reads "null" when package info or its versionName is missing.
     */
    fun buildUserAgent(): String {
        val appCtx = InitConnectivity.context
        val packageInfo = appCtx.packageManager?.getPackageInfo(appCtx.packageName, 0)
        val version = packageInfo?.versionName
        val androidVersion =
            "Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        var deviceDesc: String
        // If the model already contains the manufacturer, e.g. "samsung SM-X" with "samsung", only
        // the capitalised model is used, giving "Samsung SM-X"; an empty manufacturer also lands
        // here because every string contains "".
        if (model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault()))) {
            deviceDesc = if (model.isNotEmpty()) {
                model.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            } else {
                model
            }
        } else {
            deviceDesc = if (manufacturer.isNotEmpty()) {
                manufacturer.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            } else {
                manufacturer
            }
            deviceDesc = deviceDesc + " " + model
        }
        // Density in dpi times 0.00625, e.g. 160 gives 1.0 and 420 gives 2.625.
        val scale = 0.00625f * appCtx.resources.displayMetrics.densityDpi
        return "Toplink/$version ($deviceDesc; $androidVersion; Scale/$scale)"
    }
}
