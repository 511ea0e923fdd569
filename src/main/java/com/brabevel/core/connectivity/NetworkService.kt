/*
 * Runs HTTP requests for the native engine and returns each outcome as a native ApiResponse
 * pointer. submitHttp first checks the URL, then builds an OkHttp request from the method code,
 * the optional JSON body and the headers. It executes the request synchronously on the calling
 * thread. Non-2xx replies, rejected URLs and anything thrown during the call become failure
 * responses. Successful bodies, gzip-decoded when marked, become success responses.
 */
package com.brabevel.core.connectivity

import android.webkit.URLUtil
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import kotlin.math.max
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@JniAccess(
        method = ["submitHttp"],
        source = ["NetworkServiceWrapper.h"]
)
internal class NetworkService {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val client: OkHttpClient

    init {
        // A single client is shared by every request. It uses 180-second connect, read and write
        // timeouts and follows HTTP and HTTPS redirects.
        client = OkHttpClient.Builder()
            .readTimeout(180, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .connectTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Properties initialize in textual order, so the native object is created only after client is
     * assigned.
     */
    val cppSharedPtr = create0()

    @JniAccess(
            method = ["submitHttp"],
            source = ["NetworkServiceWrapper.hpp"]
    )
    fun submitHttp(url: String, method: Int = 0, data: String, headers: Map<String, String> = mapOf()): CppSharedPtr {
        // Logs the error and returns a failure response with status code 0, using the message as
        // both the error and the debug text.
        fun useFallback(error: String): CppSharedPtr {
            Plog.e(error)
            return ApiResponse(error, error, 0).cppResponse
        }

        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) return useFallback("Not a valid https url: $url")

        // A blank data string sends no body. Otherwise the text is sent as UTF-8 JSON.
        val requestBody = if (data.isBlank()) null else data.toRequestBody(JSON)
        val request = Request.Builder().apply {
            url(url)
            method(httpMethodName(method), requestBody)
            headers.forEach { (key, value) ->
                addHeader(key, value)
            }
        }.build()

        lateinit var response: Response
        return try {
            val start = System.currentTimeMillis()
            response = client.newCall(request).execute()
            val isSuccess = response.isSuccessful
            val code = response.code
            // isSuccessful covers codes 200 to 299. For example, a 404 becomes a failure response
            // that carries the status message and the code 404.
            if (!isSuccess) {
                Plog.e("Network request failed: ${response.message} code: $code for url: $url")
                // The body is never read on this path, so the response is closed here.
                response.close()
                ApiResponse(response.message, "", response.code).cppResponse
            } else {
                val contentEncoding = response.headers["Content-Encoding"]
                val body = response.body
                var json: String? = null
                // Gzip-encoded bodies are decompressed here, other encodings are read as they are
                if (contentEncoding != null) {
                    json = if (contentEncoding.equals("gzip", ignoreCase = true)) {
                        GZIPInputStream(body?.source()?.inputStream()).use { gzip ->
                            val output = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, gzip.available()))
                            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                            // read returns -1 at end of stream, which ends the loop. Each chunk is
                            // copied only up to its returned length.
                            var length: Int = gzip.read(buffer)
                            while (length >= 0) {
                                output.write(buffer, 0, length)
                                length = gzip.read(buffer)
                            }

                            String(output.toByteArray(), Charsets.UTF_8)
                        }
                    } else {
                        body?.string()
                    }
                }
                // With no Content-Encoding header, json stays null and the body is read as text. A
                // missing body yields an empty string.
                val responseText = json ?: body?.string() ?: ""
                Plog.v("Network request completed in ${System.currentTimeMillis() - start}ms for content encoding: $contentEncoding with code: $code url: $url")
                ApiResponse(responseText, code).cppResponse
            }
        } catch (e: Throwable) {
            Plog.e("Network request failed: $e for url: $url")
            ApiResponse(error = e.message ?: "unknown").cppResponse
        }
    }

    private external fun create0(): CppSharedPtr

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }

        val JSON = "application/json; charset=utf-8".toMediaType()

        /** The engine's method codes, in the order of its HTTP method enumeration. */
        fun httpMethodName(method: Int): String = when (method) {
            1 -> "POST"
            2 -> "PUT"
            3 -> "DELETE"
            4 -> "PATCH"
            5 -> "HEAD"
            else -> "GET"
        }
    }

}
