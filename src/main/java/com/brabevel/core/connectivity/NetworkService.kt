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
import mp.d_2
import mq.e0_2
import mq.f0_2
import mq.h0_2
import mq.n0_2
import nq.b_2
import pp.k_2

@JniAccess(
        method = "submitHttp",
        source = "NetworkServiceWrapper.h"
)
internal class NetworkService {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val client: f0_2

    init {
        client = e0_2().apply {
            r = b_2.b(180, TimeUnit.SECONDS)
            h = true
            i = true
            a(180, TimeUnit.SECONDS)
            u = b_2.b(180, TimeUnit.SECONDS)
        }.let { f0_2(it) }
    }

    val cppSharedPtr = create0()

    @JniAccess(
            method = "submitHttp",
            source = "NetworkServiceWrapper.hpp"
    )
    fun submitHttp(url: String, method: Int = 0, data: String, headers: Map<String, String> = mapOf()): CppSharedPtr {
        // Failures found here never reach the network and return status 0, with the message as
        // both error and debug text.
        fun useFallback(error: String): CppSharedPtr {
            Plog.e(error)
            return ApiResponse(error, error, 0).cppResponse
        }

        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) return useFallback("Not a valid https url: $url")

        // When the check on data holds the request has no body; otherwise data is sent as UTF-8
        // JSON.
        val requestBody = if (k_2.A0(data)) null else mp.a_2.g(data, JSON)
        val request = h0_2().apply {
            g(url)
            e(PoiTapRunnable.httpMethodName(method), requestBody)
            headers.forEach { (key, value) ->
                a(key, value)
            }
        }.b()

        lateinit var response: n0_2
        return try {
            val start = System.currentTimeMillis()
            response = client.a(request).e()
            val isSuccess = response.w()
            val code = response.d
            // An unsuccessful response becomes a failure that carries the response's own status
            // code.
            if (!isSuccess) {
                Plog.e("Network request failed: ${response.c} code: $code for url: $url")
                ApiResponse(response.c, "", response.d).cppResponse
            } else {
                val contentEncoding = response.f.e("Content-Encoding")
                val body = response.g
                var json: String? = null
                // Gzip-encoded bodies are decompressed here, other encodings are read as they are
                if (contentEncoding != null) {
                    json = if (k_2.t0(contentEncoding, "gzip")) {
                        GZIPInputStream(body?.w()?.q()).use { gzip ->
                            val output = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, gzip.available()))
                            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                            var length: Int = gzip.read(buffer)
                            while (length >= 0) {
                                output.write(buffer, 0, length)
                                length = gzip.read(buffer)
                            }

                            String(output.toByteArray(), pp.a_2.a)
                        }
                    } else {
                        body?.y()
                    }
                }
                // Without a Content-Encoding header the body is read as text here, and a missing
                // body gives an empty string.
                val responseText = json ?: body?.y() ?: ""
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

        val JSON = d_2.k("application/json; charset=utf-8")
    }

}
