/*
 * Creates a client object from a ClientConfig on each invoke: branch 0 gives a ClientBuilder
 * carrying the app context, and any other branch gives a ClientSession.
 */
package social

import client.ClientBuilder
import functions.Action
import kotlin.jvm.internal.Lambda

class ClientFactory(@JvmField val source: ClientConfig, @JvmField val branch: Int) : Lambda<Any>(0), Action {
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                return ClientBuilder().apply { appContext = source.appContext }
            }
            else -> {
                return ClientSession(source.context, source.appContext)
            }
        }
    }
}
