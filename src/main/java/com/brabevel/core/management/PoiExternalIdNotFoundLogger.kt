/*
 * A function object that logs a warning naming the site and external identifier whose POI lookup
 * found nothing, called directly or by invocation.
 */
package com.brabevel.core.management

import com.brabevel.core.management.models.Site
import com.brabevel.core.nativecore.wrappers.Plog

internal class PoiExternalIdNotFoundLogger(private val site: Site, private val poiExternalIdentifier: String) : () -> Unit {

    fun logNotFound() {
        Plog.w("Can't find poi for query[siteId = $site and poiExternalIdentifier=$poiExternalIdentifier]")
    }
    override fun invoke() {
        logNotFound()
    }
}
