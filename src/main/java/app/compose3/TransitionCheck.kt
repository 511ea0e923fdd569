package app.compose3

import kotlin.jvm.internal.Lambda

/**
 * Mode 0 reports whether the transition has fully exited. Any other mode reports its longest
 * duration.
 */
class TransitionCheck(@JvmField val state: t.t1_2<*>, @JvmField val mode: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            // True once both the current and the target state are PostExit
            0 -> state.b() == s.q0_2.PostExit && state.c.value == s.q0_2.PostExit
            else -> {
                // Longest duration over all animations and child transitions
                var total = 0L
                for (item in state.h) {
                    total = maxOf(total, item.a().h)
                }
                for (item in state.i) {
                    total = maxOf(total, item.l.value)
                }
                total
            }
        }
    }
}
