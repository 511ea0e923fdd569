/*
 * Adapts Bouncy Castle JSSE sockets by setting their ALPN protocols and reading back the protocol
 * that was negotiated.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : om.l_2 {

	override fun a(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

	override fun b(): Boolean = nm.e_2.d

	override fun d(
		sslSocket: SSLSocket,
		hostname: String?,
		protocols: List<@JvmSuppressWildcards kotlin.Any>
	) {
		// Any socket other than a BCSSLSocket is left unchanged.
		if (a(sslSocket)) {
			sslSocket as BCSSLSocket

			sslSocket.parameters = sslSocket.parameters.apply {
				nm.g_2.a(protocols).toTypedArray<String>().also {
					applicationProtocols = it
				}
			}
		}
	}

	override fun c(sslSocket: SSLSocket): String? {
		// This cast is unchecked, so any socket other than a BCSSLSocket throws ClassCastException
		// here.
		val socketCompatJava8 = (sslSocket as BCSSLSocket).applicationProtocol
		return if (socketCompatJava8?.isNotEmpty() == true) socketCompatJava8 else null
	}

	companion object
}
