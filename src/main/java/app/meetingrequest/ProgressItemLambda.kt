/*
 * Draws a loading indicator inside a box that spans the full width, as a three-argument composable
 * function object shared through one INSTANCE. The second argument is the composer and the third
 * an integer of flags; the first is ignored. When the flags masked with 0x51 equal 16 and G()
 * returns true, only U() runs and nothing is laid out.
 */
package app.meetingrequest

import app.loading.LoadingIndicator
import kotlin.jvm.internal.Lambda

class ProgressItemLambda(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as m0.m_2
        // Example: a third argument of 0x10 or 0x12 masks to 16 and can lead to the U() path,
        // while 0x11 masks to 17 and always draws the box.
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && (composer as m0.q_2).G()) {
            (composer as m0.q_2).U()
        } else {
            // Full-width box with a centered loading indicator
            val modifier = z0.o_2.b
            val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val composerImpl = composer as m0.q_2
            composerImpl.a0(733328855)
            val measurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl)
            composerImpl.a0(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.p()
            val constructor = u1.k_2.b
            val content = androidx.compose.ui.layout.a_2.k(fillWidth)
            // The box is only built when the composer's a field is an m0.e_2; otherwise d_2.F() is
            // called and a NullPointerException is thrown, so nothing below runs.
            if (composerImpl.a !is m0.e_2) {
                com.bumptech.glide.d_2.F()
                throw NullPointerException()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
            com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
            val setCompositeKeyHash = u1.k_2.i
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            j.y2_2.w(0, content, m0.n2_2(composerImpl), composerImpl, 2058660585)
            LoadingIndicator(androidx.compose.foundation.layout.b_2.a.a(modifier, z0.b_2.e), composerImpl, 0, 0)
            s.e_2.y(composerImpl, false, true, false, false)
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ProgressItemLambda(3)
    }
}
