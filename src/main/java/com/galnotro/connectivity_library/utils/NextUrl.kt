package com.galnotro.connectivity_library.utils

import com.galnotro.connectivity_library.parseLinkHeader
import retrofit2.Response

/**
 * The next page's URL from a paged response's Link header, or null on the last page.
 */
fun getNextUrl(response: Response<*>): String? = response.raw().parseLinkHeader()["url"]
