/*
 * Provides two three-argument bodies from one class, and both expect the composer as the second
 * argument and return Unit. DATA_CONTENT (variant 0) casts its argument to the data type, wraps a
 * clickable modifier with padding 8, and passes it to the drawing call together with a composable
 * lambda over the data. ITEM_CONTENT (variant 1) renders the item with the shared itemContent
 * singleton.
 */
package app.forum.ui

import app.scan.a7_2
import app.scan.m2_2
import app.scan.o6_2
import app.scan.q6_2

// Two composable bodies shared through one lambda class; `variant` picks which one runs.
class SheetContentLambda(@JvmField val variant: Int) :
    kotlin.jvm.internal.o_2<Any?>(3), gp.f_2<Any?, Any?, Any?, Any?> {

    override fun invoke(arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val data = arg as o6_2
                val composer = composerArg as m0.m_2
                val clickableModifier =
                    androidx.compose.foundation.a_2.l(z0.o_2.b, false, null, uj.o_2(16, data), 7)
                val spacing = 8f
                val paddedModifier = androidx.compose.foundation.layout.a_2.r(clickableModifier, spacing)
                val shape = f0.h_2.b(spacing)
                val color = f1.s_2.c
                a7_2.a(
                    paddedModifier, null, false, shape, color, color, spacing,
                    rp.a0_2.B(composer, 1009725745, s.h_2(16, data)), composer, 14376960, 6
                )
                return Unit
            }
            else -> {
                val item = arg as q6_2
                val composer = composerArg as m0.m_2
                var changed = (changedArg as Number).toInt()
                // When the caller left the item's three change bits (0xe) at zero, the composer
                // compares the item with its stored value and records 4 if it differs or 2 if it
                // is the same.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as m0.q_2).g(item)) 4 else 2)
                }
                // The masked value equals 18 only when bit 1 is on, which the 2 above sets for an
                // unchanged item, and bits 0 and 3 are off; then a skipping composer jumps past
                // the body.
                if ((changed and 0x5b) == 18) {
                    val comp = composer as m0.q_2
                    if (comp.G()) {
                        comp.U()
                        return Unit
                    }
                }
                m2_2.j(item, null, SheetComposableSingletons.itemContent, composer, (changed and 0xe) or 0x180, 2)
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val DATA_CONTENT = SheetContentLambda(0)

        @JvmField
        val ITEM_CONTENT = SheetContentLambda(1)
    }
}
