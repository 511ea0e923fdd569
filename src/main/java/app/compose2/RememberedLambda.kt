/*
 * Wraps a content function and an m0.g1_2 state in a two-argument function object. On each call it
 * may return early. Otherwise it gets a value derived from state, reusing the copy kept in the
 * m0.q_2 receiver or building a fresh one with g6_2.r, and passes that value to content. The two
 * variants differ only in the number given to g6_2.r.
 */
package app.compose2

import com.google.android.gms.internal.measurement.g6_2

class RememberedLambda(
    val content: gp.f_2,
    val state: m0.g1_2,
    val variant: Int
) : kotlin.jvm.internal.o_2(2), gp.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = uo.p_2.a
        return when (variant) {
            0 -> {
                invoke(p1 as m0.m_2?, (p2 as Number).toInt())
                unit
            }
            else -> {
                invoke(p1 as m0.m_2?, (p2 as Number).toInt())
                unit
            }
        }
    }

    fun invoke(p1: m0.m_2?, p2: Int) {
        val empty = m0.l_2.a
        when (variant) {
            0 -> {
                // Skip when nothing changed since the last composition
                if ((p2 and 0xb) == 2) {
                    // The test passes when bit 1 of p2 is set and bits 0 and 3 are clear, for
                    // example p2 = 2 or 6, but not 3 or 10. Even then, it returns only when G() is
                    // true.
                    val composer = p1 as m0.q_2
                    if (composer.G()) {
                        composer.U()
                        return
                    }
                }
                val composer = p1 as m0.q_2
                composer.a0(1157296644)
                // g(state) is called before P() is read. The kept value is reused only when g
                // returns false and P() did not return the m0.l_2.a marker, compared by identity.
                val changed = composer.g(state)
                val cached = composer.P()
                // Value remembered for the current state
                val remembered = if (changed || cached === empty) g6_2.r(state, 11, composer) else cached
                // t(false) follows the read and any rebuild, so it runs on both paths before
                // content is invoked with the value and 0.
                composer.t(false)
                content.invoke(remembered, composer, 0)
            }
            else -> {
                if ((p2 and 0xb) == 2) {
                    val composer = p1 as m0.q_2
                    if (composer.G()) {
                        composer.U()
                        return
                    }
                }
                val composer = p1 as m0.q_2
                composer.a0(1157296644)
                val changed = composer.g(state)
                val cached = composer.P()
                // This matches variant 0 except that 12 is passed to g6_2.r instead of 11. Any
                // variant other than 0 lands here.
                val remembered = if (changed || cached === empty) g6_2.r(state, 12, composer) else cached
                composer.t(false)
                content.invoke(remembered, composer, 0)
            }
        }
    }
}
