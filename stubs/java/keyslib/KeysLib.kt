// Stand-in for the native library `keyslib`, which the app loads with System.loadLibrary and which
// is not in the tree. The real library hands out hidden values (Base64 text); this one holds none:
// every value is empty (the sign-in client id is one made per process), so nothing secret or readable
// takes their place.
package keyslib

object KeysLib {
    private var loaded = false

    @JvmStatic
    fun loadLibrary() {
        loaded = true
    }

    /** The analytics token: empty here. */
    @JvmStatic
    fun getNativeProdKey(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }

    /**
     * The sign-in client id: not the hidden one, but an id made for this process (the issuer stand-in
     * on this machine takes any client that presents one; AppAuth refuses an empty id), as Base64 text
     * like the real value. The secret: empty here.
     */
    private val clientId: String = java.util.UUID.randomUUID().toString()

    @JvmStatic
    fun prodClientId(): String {
        check(loaded) { "keyslib is not loaded" }
        return java.util.Base64.getEncoder().encodeToString(clientId.toByteArray())
    }

    @JvmStatic
    fun prodClientSecret(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }

    /** The maps SDK's licence key, client identifier and base URL: empty here. */
    @JvmStatic
    fun pointrLicenceKey(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }

    @JvmStatic
    fun pointrClientIdentifier(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }

    @JvmStatic
    fun pointrBaseUrl(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }

    /** The stories SDK's home and partners tokens: empty here. */
    @JvmStatic
    fun getProdPeltedorHomeToken(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }

    @JvmStatic
    fun getProdPeltedorPartnersToken(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }
}
