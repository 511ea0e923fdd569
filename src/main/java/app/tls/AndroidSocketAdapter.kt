/*
 * Adapts sockets that the platform SSLSockets class supports, enabling session tickets and ALPN
 * protocols and reading back the protocol that was negotiated.
 */
package app.tls

import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket

internal class AndroidSocketAdapter : om.l_2 {

	override fun a(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

	override fun b(): Boolean = nm.g_2.c()

	override fun d(
		sslSocket: SSLSocket,
		hostname: String?,
		protocols: List<@JvmSuppressWildcards kotlin.Any>
	) {
		try {
			SSLSockets.setUseSessionTickets(sslSocket, true)
			// The parameters are read, changed and assigned back, because the socket only applies
			// them through the setter.
			sslSocket.sslParameters = sslSocket.sslParameters.apply {
				nm.g_2.a(protocols).toTypedArray<String>().also {
					applicationProtocols = it
				}
			}
		} catch (illegalArgumentException: IllegalArgumentException) {
			// The platform can reject these settings with IllegalArgumentException, so that
			// failure reaches callers as an IOException.
			throw IOException("Android internal error", illegalArgumentException)
		}
	}

	override fun c(sslSocket: SSLSocket): String? {
		val socketCompatJava8 = sslSocket.applicationProtocol
		// A null or empty negotiated protocol both come back as null.
		return if (socketCompatJava8?.isNotEmpty() == true) socketCompatJava8 else null
	}
}
