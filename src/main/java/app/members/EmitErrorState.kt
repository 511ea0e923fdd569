/*
 * Suspendable step that takes a collector and a Throwable, emits RepositoryDataState.GotError
 * wrapping that Throwable, and then finishes. invoke builds a fresh instance on each call, stores
 * the collector and error in it and runs invokeSuspend. label records whether the emit has
 * started, so a resumed instance goes straight to the final return.
 */
package app.members

import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlin.coroutines.Continuation

class EmitErrorState(arity: Int, completion: Continuation<Any?>?) : ap.i_2(arity, completion), gp.f_2 {
    var label: Int = 0
    var collector: up.i_2? = null
    lateinit var error: Throwable

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as up.i_2
        val error = p2 as Throwable
        @Suppress("UNCHECKED_CAST")
        val continuation = p3 as Continuation<Any?>
        val state = EmitErrorState(3, continuation)
        state.collector = collector
        state.error = error
        return state.invokeSuspend(uo.p_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = zo.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            // Any label other than 0 or 1 means the instance was resumed without being started.
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            l3_2.i0(result)
        } else {
            l3_2.i0(result)
            val collector = this.collector as up.i_2
            val error = this.error
            val gotError = RepositoryDataState.GotError(error)
            // collector is cleared before emit, so this instance no longer refers to it while the
            // emit is suspended.
            this.collector = null
            label = 1
            if (collector.emit(gotError, this) === suspended) {
                return suspended
            }
        }
        return uo.p_2.a
    }
}
