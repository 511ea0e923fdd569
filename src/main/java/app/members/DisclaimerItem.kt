/*
 * Draws one disclaimer entry inside a lazy list: a box whose modifier chain ends with an
 * ActionClick on editAction, and one c_2.j0 call that gets a string resource and the circle-info
 * icon. kind picks the variant: 0 gives the participants disclaimer with ActionClick code 2, and
 * any other value gives the accredited disclaimer with code 3. The three-argument invoke casts its
 * arguments and forwards them to the typed invoke. The typed invoke opens the box node, writes its
 * measure policy, locals and key hash, emits the content and then calls s.e_2.y.
 */
package app.members

import actions.EditAction
import clicks.ActionClick
import com.galnotro.forumevents.R

/**
 * Only kind 0 gets its own branch; 1, negative values and every other value all take the
 * accredited branch.
 */
class DisclaimerItem(val editAction: EditAction, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(3), gp.f_2 {

    /**
     * p3 must be a Number, or the cast throws. Both branches make the same call, because the typed
     * invoke branches on kind itself.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = uo.p_2.a
        when (kind) {
            0 -> {
                invoke(p1 as androidx.compose.foundation.lazy.a_2, p2 as m0.m_2, (p3 as Number).toInt())
                return unit
            }
            else -> {
                invoke(p1 as androidx.compose.foundation.lazy.a_2, p2 as m0.m_2, (p3 as Number).toInt())
                return unit
            }
        }
    }

    /**
     * alignment, shape and modifier are read once and shared by both branches, and changed is only
     * tested against 0x51.
     */
    fun invoke(scope: androidx.compose.foundation.lazy.a_2, composer: m0.m_2, changed: Int) {
        val alignment = z0.b_2.a
        val zero: Int = 0
        val shape = f1.m0_2.a
        val modifier = z0.o_2.b
        when (kind) {
            0 -> {
                // The call returns early, after U(), only when the masked flags equal 16 and G()
                // returns true; otherwise the box is emitted in full.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // Read from the innermost call outward: modifier goes to t with 16f, then to b
                // with f0.h_2.b(12), then to e with color n from pg.b_2.o(composer) and shape,
                // then to c_2.e with 1.0f, and last to l with ActionClick code 2.
                val boxModifier = androidx.compose.foundation.a_2.l(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.ui.draw.a_2.b(
                                androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 16f, 1),
                                f0.h_2.b(12)
                            ),
                            pg.b_2.o(composer).n, shape
                        ),
                        1.0f
                    ),
                    false, null, ActionClick(editAction, 2), 7
                )
                val composerImpl = composer as m0.q_2
                composerImpl.a0(733328855)
                val measurePolicy = y.s_2.c(alignment, false, composerImpl)
                composerImpl.a0(-1323940314)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = u1.k_2.b
                val content = androidx.compose.ui.layout.a_2.k(boxModifier)
                // When composerImpl.a is not an m0.e_2, d_2.F() runs and a NullPointerException is
                // thrown before any node is opened.
                if (composerImpl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composerImpl.d0()
                // When O is true, o(nodeFactory) creates a node from u1.k_2.b; otherwise p0() is
                // called instead.
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
                val setKeyHash = u1.k_2.i
                // The key hash is written only when O is true or when P() no longer equals the
                // compoundKey read before the node was opened.
                if (composerImpl.O || composerImpl.P() != compoundKey) {
                    j.y2_2.v(compoundKey, composerImpl, compoundKey, setKeyHash)
                }
                s.e_2.x(composerImpl, content, composerImpl, zero, 2058660585)
                // j0 receives the plain modifier; boxModifier reaches the composer only through
                // content.
                com.bumptech.glide.c_2.j0(
                    nh.c1_2.U(R.string.participants_list_disclaimer, composerImpl), 0L,
                    R.drawable.icon_28_circle_info, modifier, composerImpl, 3072, 2
                )
                s.e_2.y(composerImpl, false, true, false, false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // Same chain as the kind 0 branch, except that ActionClick gets code 3.
                val boxModifier = androidx.compose.foundation.a_2.l(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.ui.draw.a_2.b(
                                androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 16f, 1),
                                f0.h_2.b(12)
                            ),
                            pg.b_2.o(composer).n, shape
                        ),
                        1.0f
                    ),
                    false, null, ActionClick(editAction, 3), 7
                )
                val composerImpl = composer as m0.q_2
                composerImpl.a0(733328855)
                val measurePolicy = y.s_2.c(alignment, false, composerImpl)
                composerImpl.a0(-1323940314)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = u1.k_2.b
                val content = androidx.compose.ui.layout.a_2.k(boxModifier)
                if (composerImpl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
                val setKeyHash = u1.k_2.i
                if (composerImpl.O || composerImpl.P() != compoundKey) {
                    j.y2_2.v(compoundKey, composerImpl, compoundKey, setKeyHash)
                }
                s.e_2.x(composerImpl, content, composerImpl, zero, 2058660585)
                // Only the string resource differs from kind 0; the icon, modifier and flags are
                // the same.
                com.bumptech.glide.c_2.j0(
                    nh.c1_2.U(R.string.accredited_list_disclaimer, composerImpl), 0L,
                    R.drawable.icon_28_circle_info, modifier, composerImpl, 3072, 2
                )
                s.e_2.y(composerImpl, false, true, false, false)
                return
            }
        }
    }
}
