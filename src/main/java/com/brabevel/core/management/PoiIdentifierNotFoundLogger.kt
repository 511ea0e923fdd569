/*
 * A function object that logs a warning naming the site and POI identifier whose lookup found
 * nothing, called directly or by invocation.
 */
package com.brabevel.core.management

import com.brabevel.core.management.models.Site
import com.brabevel.core.nativecore.wrappers.Plog

internal class PoiIdentifierNotFoundLogger(private val site: Site, private val poiIdentifier: String) : () -> Unit {

    fun logNotFound() {
        Plog.w("Can't find poi for query[siteId = $site and poiIdentifier=$poiIdentifier]")
    }
    override fun invoke() {
        logNotFound()
    }
}
