package com.galnotro.connectivity_library

import android.net.Uri
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL

/**
 * Opens the sign-in issuer's connections. The system property forum.login.baseUrl, when set, points
 * the issuer (https://login.example/) at another server, e.g. one on this machine, which is reached
 * over plain http; without it AppAuth's own builder (https only) opens every connection.
 */
object LoginConnectionBuilder : ConnectionBuilder {
    private const val ISSUER_HOST = "https://login.example/"

    /** For every AuthorizationService of the sign-in path. */
    @JvmStatic
    val configuration: AppAuthConfiguration = AppAuthConfiguration.Builder().setConnectionBuilder(this).build()

    override fun openConnection(uri: Uri): HttpURLConnection {
        val base = System.getProperty("forum.login.baseUrl")
            ?: return DefaultConnectionBuilder.INSTANCE.openConnection(uri)
        val url = uri.toString().replaceFirst(ISSUER_HOST, base)
        if (!url.startsWith(base)) return DefaultConnectionBuilder.INSTANCE.openConnection(uri)
        return (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
    }
}
