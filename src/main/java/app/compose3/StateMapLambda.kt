/*
 * Mode 0 tests whether the argument differs from state.c.value; other modes build t.u1_2 from
 * state, passing 0 for mode 1 and 1 otherwise.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class StateMapLambda(
    val state: t.t1_2<*>,
    val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                value != state.c.value
            }
            else -> {
                t.u1_2(state, if (mode == 1) 0 else 1)
            }
        }
    }
}
