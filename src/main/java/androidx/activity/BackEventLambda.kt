/*
 * Handles a BackEventCompat for an OnBackPressedDispatcher, branching on k. Index 0 scans the
 * callback list b from its end and stores the last callback whose flag a is set into c; every
 * other index leaves c as it is.
 */
package androidx.activity

class v_2(private val l: OnBackPressedDispatcher, private val k: Int) : (BackEventCompat) -> Unit {

    fun a(backEvent: BackEventCompat) {
        when (k) {
            0 -> {
                val b = l.b
                // listIterator(b.size) starts past the last element, so previous() walks backwards
                // and the latest-added enabled callback wins; for [A(on), B(off), C(on)] the
                // result is C.
                val iterator = b.listIterator(b.size)
                var found: OnBackPressedCallback? = null
                while (iterator.hasPrevious()) {
                    val callback = iterator.previous()
                    if (callback.a) {
                        found = callback
                        break
                    }
                }
                // found stays null for an empty list or when no callback has a set, which clears
                // c.
                l.c = found
            }
            else -> {
                if (l.c == null) {
                    // The last enabled callback is looked up, but the result is not used.
                    val b = l.b
                    val iterator = b.listIterator(b.size)
                    var found: OnBackPressedCallback? = null
                    while (iterator.hasPrevious()) {
                        val callback = iterator.previous()
                        if (callback.a) {
                            found = callback
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches forward to a, which branches on k itself.
     */
    override fun invoke(backEvent: BackEventCompat) {
        when (k) {
            0 -> a(backEvent)
            else -> a(backEvent)
        }
    }
}
