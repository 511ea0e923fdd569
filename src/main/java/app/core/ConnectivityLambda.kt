package app.core

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.runBlocking

/**
 * One class serves four shared instances, and switchIndex picks the branch that invoke runs.
 */
class ConnectivityCheckLambda(private val switchIndex: Int) : () -> Any? {

    companion object {
        @JvmField val FIRST = ConnectivityCheckLambda(0)
        @JvmField val SECOND = ConnectivityCheckLambda(1)
        @JvmField val THIRD = ConnectivityCheckLambda(2)
        @JvmField val FOURTH = ConnectivityCheckLambda(3)
    }

    override fun invoke(): Any? {
        return when (switchIndex) {
            // Blocks the calling thread until the logout steps finish.
            0 -> runBlocking(block = AuthRefreshCoroutine())

            // Index 1 does no work.
            1 -> Unit

            // Index 2 passes true, while index 3 and any other value pass false.
            2 -> ConnectivityClient.getHttpClient(true)
            else -> ConnectivityClient.getHttpClient(false)
        }
    }
}
