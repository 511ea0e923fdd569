/*
 * Suspendable step that emits RepositoryDataState.Loading into the collector it receives and then
 * finishes. create stores the collector in a new instance, and invoke calls create and then
 * invokeSuspend on the result. Label 0 performs the emit; label 1 is the path taken on resume
 * after a suspended emit.
 */
package app.members

import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlin.coroutines.Continuation

class EmitLoadingState(arity: Int, completion: Continuation<Any?>?) : ap.i_2(arity, completion), gp.e_2 {
    var label: Int = 0
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val state = EmitLoadingState(2, completion as Continuation<Any?>)
        state.collector = value
        return state
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as up.i_2, p2 as Continuation<*>) as EmitLoadingState).invokeSuspend(uo.p_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = zo.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            l3_2.i0(result)
        } else {
            l3_2.i0(result)
            val collector = this.collector as up.i_2
            val loading = RepositoryDataState.Loading
            // label is set to 1 before emit, so that if emit suspends, resuming enters the label 1
            // branch instead of emitting a second time.
            label = 1
            if (collector.emit(loading, this) === suspended) {
                return suspended
            }
        }
        return uo.p_2.a
    }
}
