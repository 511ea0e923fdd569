/*
 * Holds a flags word, a variant number and three untyped slots, and on each call forwards them to
 * one of six bodies. Variants 1 to 4 cast the slots and hand them, with bit 0 of flags set, to an
 * icon action, an info dialog, a date selector or a time field. Variant 0 lays out one box whose
 * child depends on a progress value. Variant 5, and any unlisted number, calls
 * com.bumptech.glide.c_2.o with remapped flags. The secondary constructors serve variants 5 and 0,
 * and the other variants use the primary constructor.
 */
package app.compose2

import androidx.compose.foundation.layout.FillElement
import app.calendar.DateContext
import app.async.CommonUtils
import app.ui4.DateSelector
import j.y2_2
import java.time.LocalDate
import app.state.n2_2
import app.state.p3_2
import app.state.r1_2
import app.timepicker.TimePickerState
import net.JsonUtils

class SwitchLambda(
    val flags: Int,
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : kotlin.jvm.internal.o_2(2), gp.e_2 {

    /**
     * checked goes into first and content into second, which is the layout variant 5 reads back.
     */
    constructor(content: gp.e_2?, checked: Boolean?, onClick: gp.a_2?, flags: Int) :
        this(flags, 5, checked, content, onClick)

    /**
     * progress goes into first, content into second and overlay into third, matching the reads in
     * variant 0.
     */
    constructor(progress: p3_2?, content: gp.e_2?, flags: Int, overlay: gp.e_2?) :
        this(flags, 0, progress, content, overlay)

    /**
     * Every branch does the same work. A p2 that is not a Number throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = uo.p_2.a
        return when (variant) {
            0 -> {
                invoke(p1 as m0.m_2?, (p2 as Number).toInt())
                unit
            }
            1 -> {
                invoke(p1 as m0.m_2?, (p2 as Number).toInt())
                unit
            }
            2 -> {
                invoke(p1 as m0.m_2?, (p2 as Number).toInt())
                unit
            }
            3 -> {
                invoke(p1 as m0.m_2?, (p2 as Number).toInt())
                unit
            }
            4 -> {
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
        when (variant) {
            0 -> {
                if ((p2 and 0xb) == 2) {
                    val composer = p1 as m0.q_2
                    if (composer.G()) {
                        composer.U()
                        return
                    }
                }
                // first must be a p3_2 whose value is a Number. For example, 90.0 takes the
                // content branch and 90.5 takes the overlay branch.
                val progress = ((first as p3_2).value as Number).toFloat()
                val alignment: z0.i_2 = z0.b_2.a
                // Up to 90 the content fills the box; above it the overlay is drawn on a layered box
                if (progress <= 90.0f) {
                    val composer = p1 as m0.q_2
                    // The two branches pass different keys to a0 and repeat the same box steps.
                    // Only the modifier, the child slot and the flag bits differ.
                    composer.a0(1532118276)
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val content = second as gp.e_2?
                    composer.a0(733328855)
                    val measurePolicy: s1.n0_2 = y.s_2.c(alignment, false, composer)
                    composer.a0(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap: r1_2 = composer.p()
                    val nodeFactory: u1.j_2 = u1.k_2.b
                    val materializer: u0.d_2 = androidx.compose.ui.layout.a_2.k(fill)
                    // When composer.a is not an m0.e_2, F is called and a NullPointerException is
                    // thrown before any node step runs.
                    if (composer.a !is m0.e_2) {
                        com.bumptech.glide.d_2.F()
                        throw NullPointerException()
                    }
                    // nodeFactory is used only when O is true, and p0 is called otherwise.
                    composer.d0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    // The measure policy and the local map are written through Q1 under the setter
                    // keys u1.k_2.f and u1.k_2.e.
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, u1.k_2.f)
                    com.bumptech.glide.c_2.Q1(composer, localMap, u1.k_2.e)
                    val setCompoundHash: u1.i_2 = u1.k_2.i
                    // The hash was read from the P field before d0. y2_2.v writes it when O is
                    // true or when P() returns a different value.
                    if (composer.O || composer.P() != compoundKeyHash) {
                        y2_2.v(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
                    }
                    y2_2.w(0, materializer, n2_2(composer), composer, 2058660585)
                    // Bits 13 to 15 of flags become bits 1 to 3 here, so flags 0x2400 gives 2.
                    s.e_2.v((flags shr 12) and 0xe, content, composer, false, true)
                    x0.a0_2.k(composer, false, false, false)
                } else {
                    val composer = p1 as m0.q_2
                    composer.a0(1532118389)
                    // The fill modifier is passed through androidx.compose.ui.graphics.a_2.k with
                    // ComposeLambdas.layerEffect, and the result is materialized for this box.
                    val layered: z0.r_2 = androidx.compose.ui.graphics.a_2.k(
                        androidx.compose.foundation.layout.c_2.c,
                        ComposeLambdas.layerEffect
                    )
                    // The overlay is read from third, not second.
                    val content = third as gp.e_2?
                    composer.a0(733328855)
                    val measurePolicy: s1.n0_2 = y.s_2.c(alignment, false, composer)
                    composer.a0(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap: r1_2 = composer.p()
                    val nodeFactory: u1.j_2 = u1.k_2.b
                    val materializer: u0.d_2 = androidx.compose.ui.layout.a_2.k(layered)
                    if (composer.a !is m0.e_2) {
                        com.bumptech.glide.d_2.F()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, u1.k_2.f)
                    com.bumptech.glide.c_2.Q1(composer, localMap, u1.k_2.e)
                    val setCompoundHash: u1.i_2 = u1.k_2.i
                    if (composer.O || composer.P() != compoundKeyHash) {
                        y2_2.v(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
                    }
                    y2_2.w(0, materializer, n2_2(composer), composer, 2058660585)
                    // Bits 10 to 12 of flags are taken here, so 0x2400 shifts to 0x12 and masks to
                    // 2.
                    s.e_2.v((flags shr 9) and 0xe, content, composer, false, true)
                    x0.a0_2.k(composer, false, false, false)
                }
                return
            }
            // Variants 1 to 4 have no early return of their own. Each casts the three slots to its
            // target's types, and flags 4 goes out as 5.
            1 -> JsonUtils.iconAction(first as Int?, second as String?, third as gp.a_2?, p1, m0.s_2.o(flags or 1))
            2 -> CommonUtils.showInfoDialog(first as m0.g1_2?, second as String?, third as String?, p1, m0.s_2.o(flags or 1))
            3 -> com.bumptech.glide.c_2.w0(first as LocalDate?, second as DateContext?, third as DateSelector?, p1, m0.s_2.o(flags or 1))
            4 -> JsonUtils.timeField(first as z0.r_2?, second as String?, third as TimePickerState?, p1, m0.s_2.o(flags or 1))
            else -> {
                if ((p2 and 0xb) == 2) {
                    val composer = p1 as m0.q_2
                    if (composer.G()) {
                        composer.U()
                        return
                    }
                }
                // Arguments go out as second, null, first, third, with 0 last. Flags bits 7 to 9
                // move to bits 1 to 3 and bits 1 to 3 move to bits 7 to 9, 0x30 is set, bits 10 to
                // 12 pass through, and the rest are dropped, so 0x86 becomes 0x1b2.
                com.bumptech.glide.c_2.o(
                    second as gp.e_2?,
                    null,
                    first as Boolean?,
                    third as gp.a_2?,
                    p1,
                    ((flags shr 6) and 0xe) or 0x30 or ((flags shl 6) and 0x380) or (flags and 0x1c00),
                    0
                )
            }
        }
    }
}
