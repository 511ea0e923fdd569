/*
 * Once an operation finishes, switches the owner to the given site if it is not already current.
 * It clears the shown level and the current building before setting the site, then forwards the
 * error in either case.
 */
package com.brabevel

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

internal class SiteChangeErrorHandler(
    private val owner: MapDataWorker,
    private val site: Site,
    private val callback: ((PTRBaseError?) -> Unit)?,
) : (PTRBaseError?) -> Unit {
    override fun invoke(e: PTRBaseError?) {
        if (this.owner.currentSite != this.site) {
            this.owner.showLevelWithDefaults(null)
            this.owner.setCurrentBuilding(null, null)
            this.owner.setCurrentSite(this.site)
            this.callback?.invoke(e)
            return
        }
        this.callback?.invoke(e)
    }
}
