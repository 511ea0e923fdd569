// Stand-in for the stories tokens of the native library `keyslib` (not in the tree; see KeysLib.kt of the
// start part for the other values). The real library hands out hidden values; this one holds none: every
// value is empty, so nothing secret or readable takes their place.
package keyslib

object PeltedorKeys {
    private var loaded = false

    @JvmStatic
    fun loadLibrary() {
        loaded = true
    }

    /** The home stories token: empty here. */
    @JvmStatic
    fun getProdPeltedorHomeToken(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }

    /** The partners stories token: empty here. */
    @JvmStatic
    fun getProdPeltedorPartnersToken(): String {
        check(loaded) { "keyslib is not loaded" }
        return ""
    }
}
