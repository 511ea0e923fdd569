/*
 * Zero-argument actions chosen by switchIndex: 0 blocks the calling thread while
 * RefreshFailureLogoutCoroutine logs out, 1 returns Unit, and 2 and 3 return an HTTP client from
 * ConnectivityClient built with true or false.
 */
package app.core

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.runBlocking

class ConnectivityLambda(private val switchIndex: Int) : () -> Any? {

    companion object {
        @JvmField val LOGOUT = ConnectivityLambda(0)
        @JvmField val NO_OP = ConnectivityLambda(1)
        @JvmField val PINNED_CLIENT = ConnectivityLambda(2)
        @JvmField val UNPINNED_CLIENT = ConnectivityLambda(3)
    }

    override fun invoke(): Any? {
        return when (switchIndex) {
            // runBlocking returns only after the logout call has finished.
            0 -> runBlocking(block = RefreshFailureLogoutCoroutine())

            // Index 1 does no work.
            1 -> Unit

            2 -> ConnectivityClient.getHttpClient(true)
            else -> ConnectivityClient.getHttpClient(false)
        }
    }
}
