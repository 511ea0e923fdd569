/*
 * Holds one shared one-argument function that ignores its argument and, on each call, builds new
 * values from fixed numbers. It returns s.k0 applied to an enter value and an exit value, with
 * 0.0f and 12.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class AnimationSpecFactory(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField val instance = AnimationSpecFactory(1)
    }

    // Fade and scale in, fade out
    override fun invoke(p1: Any?): Any? {
        val spec1 = androidx.compose.animation.b_2.b(
            t.e_2.u(220, 90, null, 4), 2
        )
        // This rebuilds a value with the same arguments (220, 90, null, 4) as the one nested in
        // spec1, instead of reusing that one.
        val spec2 = t.e_2.u(220, 90, null, 4)
        val center = f1.w0_2.b
        val scale = s.f1_2(0.92f, center, spec2)
        val transitionData = s.o1_2(null, null, null, scale, false, null, 55)
        val enter = spec1.b(s.y0_2(transitionData))
        val exit = androidx.compose.animation.b_2.c(
            t.e_2.u(90, 0, null, 6), 2
        )
        return s.k0(enter, exit, 0.0f, 12)
    }
}
