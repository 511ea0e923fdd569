package app.core

import com.galnotro.connectivity_library.ConnectivityClient

/**
 * Runs the connectivity API's init call with its default arguments.
 */
val connectivityFetcher: suspend () -> Unit = {
    ConnectivityClient.getApi().init()
}
