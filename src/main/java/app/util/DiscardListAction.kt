package app.util

import kotlin.jvm.internal.Lambda

class DiscardListAction : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * A non-list argument fails the cast with ClassCastException; null passes.
     */
    override fun invoke(it: Any?) {
        // The list is accepted and ignored
        it as List<*>?
    }
    companion object {
        val instance = DiscardListAction()
    }
}
