/*
 * A continuation frame that records the resumed result, sets the sign bit of labelBits, and
 * re-enters nm.l_2.W with 0L, null and itself.
 */
package app.flow2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class SuspendResumeState(completionHandler: Continuation<Any?>?) : ap.c_2(completionHandler) {
    @JvmField var resultRef: Ref.ObjectRef<Any?>? = null
    @JvmField var result: Any? = null
    @JvmField var labelBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Int.MIN_VALUE sets only bit 31, so the lower bits of labelBits are kept.
        labelBits = labelBits or Int.MIN_VALUE
        return nm.l_2.W(0L, null, this)
    }
}
