/*
 * Reads pagination details from an OkHttp response's Link header into a string map holding the
 * URL, the request method, X-Total when present and quoted link parameters; the map stays empty
 * when the header is missing or empty.
 */
@file:JvmName("ConnectivityClientKt")

package com.galnotro.connectivity_library

import okhttp3.Response

fun Response.parseLinkHeader(): HashMap<String, String> {
    val linkDefinitionHashMap = HashMap<String, String>()

    var linkHeader = header("Link")?.takeIf { it.isNotEmpty() }
    linkHeader?.let {
        // Only the first <...> pair counts as the URL; without both brackets the whole header
        // becomes the url.
        val urlStartIndex = it.indexOf('<')
        val urlEndIndex = it.indexOf('>')

        val url =
            if (urlStartIndex != -1 && urlEndIndex != -1) it.substring(
                urlStartIndex + 1,
                urlEndIndex
            ) else it
        linkDefinitionHashMap["url"] = url
        linkDefinitionHashMap["method"] = request.method

        header("X-Total")?.let { xTotal -> linkDefinitionHashMap["X-Total"] = xTotal }

        // With no '>' found, urlEndIndex is -1, so the substring starts at 0 and the whole header
        // is scanned for parameters.
        linkHeader = it.substring(urlEndIndex + 1)
        val slices = linkHeader.split(";".toRegex()).dropLastWhile { it.isEmpty() }
        for (slice in slices) {
            val kv = slice.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            if (kv.size == 2) {
                val k = kv[0].trim { it <= ' ' }
                var v = kv[1].trim { it <= ' ' }
                val first = v.indexOf("\"")
                val last = v.lastIndexOf("\"")
                if (first < 0 || last < 0) {
                    continue
                }
                v = v.substring(v.indexOf("\"") + 1, v.lastIndexOf("\""))
                linkDefinitionHashMap[k] = v
            }
        }

    }

    return linkDefinitionHashMap
}
