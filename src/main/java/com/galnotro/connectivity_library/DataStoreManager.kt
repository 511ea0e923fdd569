/*
 * Exposes one Preferences DataStore named currentUserDataStore, created lazily on first read from
 * InitConnectivity.context, so InitConnectivity.init must run before it is used.
 */
package com.galnotro.connectivity_library

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object DataStoreManager {

    private lateinit var appContext: Context

    private val Context.pCurrentUserDataStore by preferencesDataStore("currentUserDataStore")

    val currentUserDataStore: DataStore<Preferences> by lazy { InitConnectivity.context.pCurrentUserDataStore }

    fun setAppContext(appContext: Context) {
        this.appContext = appContext
    }
}
