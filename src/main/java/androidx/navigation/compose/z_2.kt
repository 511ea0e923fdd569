/*
 * Ignores its argument and returns b_2.c applied to a tween built from fixed values and 2; k holds
 * one shared instance.
 */
package androidx.navigation.compose

import kotlin.jvm.internal.Lambda
import transition.AnimationSpecs

class z_2(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return androidx.compose.animation.b_2.c(AnimationSpecs.tween(700, 0, null, 6), 2)
    }

    companion object {
        @JvmField
        val k = z_2(1)
    }
}
