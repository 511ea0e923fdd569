/*
 * Adapts Conscrypt sockets by enabling session tickets, setting ALPN protocols and reading back
 * the negotiated protocol.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : om.l_2 {

	override fun a(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

	override fun b(): Boolean = nm.h_2.d

	override fun d(
		sslSocket: SSLSocket,
		hostname: String?,
		protocols: List<@JvmSuppressWildcards kotlin.Any>
	) {
		// Other socket types are left unchanged.
		if (Conscrypt.isConscrypt(sslSocket)) {
			Conscrypt.setUseSessionTickets(sslSocket, true)

			Conscrypt.setApplicationProtocols(
				sslSocket,
				nm.g_2.a(protocols).toTypedArray<String>()
			)
		}
	}

	override fun c(sslSocket: SSLSocket): String? {
		// For non-Conscrypt sockets this gives null instead of calling Conscrypt.
		return if (Conscrypt.isConscrypt(sslSocket))
			Conscrypt.getApplicationProtocol(sslSocket)
		else
			null
	}

	companion object
}
