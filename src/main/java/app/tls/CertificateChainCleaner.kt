/*
 * Validates a server certificate chain for a hostname through X509TrustManagerExtensions and
 * returns the chain that the platform accepts.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class CertificateChainCleaner(
	private val trustManager: X509TrustManager,
	private val extensions: X509TrustManagerExtensions
) : yg.b_2() {
	override fun h(
		hostname: String,
		chain: List<@JvmSuppressWildcards Any>
	): List<@JvmSuppressWildcards Any> {
		val chain1 = (chain as Collection<X509Certificate>).toTypedArray()
		try {
			// The auth type is fixed at "RSA", and the hostname goes along for the platform's
			// hostname-aware checks.
			return extensions.checkServerTrusted(chain1, "RSA", hostname)
		} catch (ce: CertificateException) {
			// A rejected chain becomes SSLPeerUnverifiedException, with the original
			// CertificateException kept as its cause.
			return throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
		}
	}

	/**
	 * Equality goes by trust manager identity alone, so two cleaners that share a trust manager
	 * are equal even if their extensions differ.
	 */
	override fun equals(other: Any?) = other is app.tls.CertificateChainCleaner && other.trustManager === trustManager

	override fun hashCode() = System.identityHashCode(trustManager)
}
