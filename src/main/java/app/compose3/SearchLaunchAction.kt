/*
 * A suspend lambda of two parameters. invoke builds a fresh copy through create, which stores the
 * first argument as receiver, and then runs invokeSuspend. Label 0 calls b on the value from
 * d_2.V(TransitionCheck(value, 0)), passing a kind 0 SearchStateCollector that writes into the
 * receiver. Label 1 is the resumption after that call suspended.
 */
package app.compose3

import com.google.android.gms.internal.measurement.l3_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SearchLaunchAction(
    @JvmField val value: t.t1_2<*>,
    @JvmField val stateHolder: m0.p3_2<*>,
    completion: Continuation<Any?>?
) : ap.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is set to 1 before the suspending call, so a resumption enters branch 1 and does not
     * start over.
     */
    @JvmField var label: Int = 0
    @JvmField var receiver: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        // Each call gets a new instance with its own label and receiver, while value and
        // stateHolder are shared with this one.
        val action = SearchLaunchAction(this.value, stateHolder, completion as Continuation<Any?>?)
        action.receiver = value
        return action
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return (create(arg1 as m0.t1_2<*>, arg2 as Continuation<*>) as SearchLaunchAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                l3_2.i0(result)
                val producer = receiver as m0.t1_2<*>
                val suspended = com.bumptech.glide.d_2.V(TransitionCheck(value, 0))
                val emitter = SearchStateCollector(producer, value, stateHolder, 0)
                label = 1
                // If b suspends, the method returns COROUTINE_SUSPENDED with label left at 1;
                // otherwise it falls through to return Unit.
                if (suspended.b(emitter, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> l3_2.i0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
