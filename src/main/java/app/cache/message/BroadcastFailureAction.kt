/*
 * Failure callback that MessageSyncRunner broadcasts when a sync run throws: it takes the
 * broadcast result and reads the exception that the runner stored in the shared reference.
 */
package app.cache.message

import app.codec.SessionFormatter
import app.sync.BackSyncRequest
import kotlin.jvm.internal.Ref

internal class BroadcastFailureAction(
    runner: MessageSyncRunner,
    request: BackSyncRequest,
    val failureRef: Ref.ObjectRef<Exception>,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        // The incoming value goes through SessionFormatter.checkResult before the stored failure
        // is read.
        SessionFormatter.checkResult(p0)
        notifyFailure()
        throw NullPointerException()
    }

    fun notifyFailure() {
        val failure = failureRef.element
        throw NullPointerException()
    }

}
