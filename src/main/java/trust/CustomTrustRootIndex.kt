/*
 * Finds the trusted issuer of a certificate by reflectively calling a lookup method on a trust
 * manager and returning the certificate of the TrustAnchor it yields. Equality, hashing and
 * toString depend only on the trust manager and the method, so two indexes built over the same
 * pair compare equal.
 */
package trust

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import net.veltanix.IssuerFinder

class CustomTrustRootIndex(
    @JvmField val trustManager: X509TrustManager?,
    @JvmField val findByIssuerAndSignatureMethod: Method
) : IssuerFinder {

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // Failing to access the method is treated as an unrecoverable error.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the invoked method means no issuer was found, and the
            // caller gets null.
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        return trustManager == other.trustManager &&
                findByIssuerAndSignatureMethod == other.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        // A null trust manager hashes as 0, consistent with the null-tolerant == in equals.
        var result = trustManager?.hashCode() ?: 0
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
