package com.galnotro.connectivity_library

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64

@SuppressLint("StaticFieldLeak")
object InitConnectivity {

    const val DEVELOP = "DEVELOP"
    const val STAGING = "STAGING"
    const val QA = "QA"
    const val PROD = "PROD"
    private external fun prodClientId(): String
    private external fun prodClientSecret(): String

    val CLIENT_ID: String
    val CLIENT_SECRET: String

    const val ARG_LOGOUT = "logout"

    /**
     * Runs on first use of this object, and loadLibrary throws if keyslib cannot be loaded.
     */
    init {
        System.loadLibrary("keyslib")

        // The native functions return Base64 text, which decodes to UTF-8 credential strings.
        CLIENT_ID = Base64.decode(prodClientId(), Base64.DEFAULT).toString(Charsets.UTF_8)
        CLIENT_SECRET = Base64.decode(prodClientSecret(), Base64.DEFAULT).toString(Charsets.UTF_8)
    }

    lateinit var context: Context
        private set

    // init context
    fun init(context: Context) {
        // Holds only the application context, so the static field keeps no activity alive.
        this.context = context.applicationContext
        DataStoreManager.setAppContext(context.applicationContext)
    }

}
