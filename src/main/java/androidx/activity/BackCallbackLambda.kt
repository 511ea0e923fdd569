/*
 * Runs a back action on an OnBackPressedDispatcher chosen by k: index 1 clears the dispatcher's
 * field c, and 0 or any other index calls l.b().
 */
package androidx.activity

class w_2(private val l: OnBackPressedDispatcher, private val k: Int) : () -> Unit {

    override fun invoke() {
        when (k) {
            0 -> l.b()
            1 -> {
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
                // Runs whether or not c was already null, so after branch 1 c is always null.
                l.c = null
            }
            else -> l.b()
        }
    }
}
