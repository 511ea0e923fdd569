/*
 * Holds environment names, a client id and secret, and the app context. The credentials come from
 * KeysLib and are Base64-decoded into UTF-8 strings when the object is first touched. init must be
 * called before context is read, including indirectly through
 * DataStoreManager.currentUserDataStore.
 */
package com.galnotro.connectivity_library

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import keyslib.KeysLib

@SuppressLint("StaticFieldLeak")
object InitConnectivity {

    const val DEVELOP = "DEVELOP"
    const val STAGING = "STAGING"
    const val QA = "QA"
    const val PROD = "PROD"
    private fun prodClientId(): String = KeysLib.prodClientId()
    private fun prodClientSecret(): String = KeysLib.prodClientSecret()

    val CLIENT_ID: String
    val CLIENT_SECRET: String

    const val ARG_LOGOUT = "logout"

    /**
     * Runs on first use of this object, loading keyslib before its values are read.
     */
    init {
        KeysLib.loadLibrary()

        CLIENT_ID = Base64.decode(prodClientId(), Base64.DEFAULT).toString(Charsets.UTF_8)
        CLIENT_SECRET = Base64.decode(prodClientSecret(), Base64.DEFAULT).toString(Charsets.UTF_8)
    }

    lateinit var context: Context
        private set

    // init context
    fun init(context: Context) {
        // Keeps the application context, not the one passed in, so this long-lived object does not
        // hold an Activity.
        this.context = context.applicationContext
        DataStoreManager.setAppContext(context.applicationContext)
    }

}
