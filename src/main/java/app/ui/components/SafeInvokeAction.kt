/*
 * Runs a stored action according to kind. Kinds 0 to 18 run it only for its effect and return
 * Unit. Any other kind, negatives included, returns the action's result as a List.
 */
package app.ui.components

import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

class SafeInvokeAction(
    val kind: Int,
    val action: (() -> Any?)?,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {

        if (kind !in 0..18) {
            // Kinds past 18 load a list; an unverified peer yields an empty list
            return try {
                // A null action or a result that is not a List throws here, and exceptions other
                // than SSLPeerUnverifiedException propagate.
                action!!.invoke() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any>()
            }
        } else {
            runAction()
            return Unit
        }
    }

    fun runAction() {
        when (kind) {
            // Only these kinds allow a null action. Kinds 3, 5, 6, 7, 10, 11, 12, 17 and 18 throw
            // NullPointerException when the action is null.
            0, 1, 2, 4, 8, 9, 13, 14, 15, 16 -> action?.invoke() ?: Unit
            else -> action!!.invoke()
        }
    }
}
