package com.galnotro.connectivity_library

import timber.log.Timber

class ReleaseTree : Timber.Tree() {
    /**
     * This empty override drops every message handed to log.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    }
}
