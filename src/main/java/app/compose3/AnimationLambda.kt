/*
 * A two-argument function whose behaviour is fixed by mode: mode 0 ignores both arguments and
 * returns a value built only from constants, and any other mode compares the two states.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class AnimationLambda(val mode: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(initial: Any?, target: Any?): Any? {
        return when (mode) {
            0 -> t.e_2.t(400.0f, 1, n2.k_2(yg.b_2.c(1, 1)))
            // True only when both states are PostExit
            else -> initial == target && target == s.q0_2.PostExit
        }
    }

    companion object {
        @JvmField
        val OFFSET_SPRING = AnimationLambda(0)

        @JvmField
        val POST_EXIT_CHECK = AnimationLambda(1)
    }
}
