/*
 * Performs one-time setup for the connectivity library: it plants a release logging tree and then
 * initializes InitConnectivity with the given context.
 */
package com.galnotro.connectivity_library

import android.annotation.SuppressLint
import android.content.Context
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object AppConnectivityProvider {
    private var isInitialized = false

    fun initialize(context: Context) {
        // A repeat call returns here, so the tree is not planted twice.
        if (isInitialized) return
        Timber.plant(ReleaseTree())
        InitConnectivity.init(context)
        isInitialized = true
    }
}
