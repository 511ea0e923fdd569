/*
 * Five lambdas selected by index and shared as companion instances. Index 0 is a measure block: it
 * reports a zero-size layout when the constraint bound is Int.MAX_VALUE, and otherwise measures
 * the child and takes its size. Indices 1 to 4 each draw one menu label text.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.galnotro.forumevents.R

class DropdownItemLambda(private val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    private fun menuItemText(p1: RowScope, p2: Composer, p3: Int) {
        // Standard Compose skip check: when the masked changed bits equal 16 and the composer
        // allows skipping, the whole label is skipped and its previous output is kept.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        // Index 4, like any value other than 1 to 3, falls to the decline label.
        val label = when (index) {
            1 -> R.string.accept
            2 -> R.string.propose_new_time
            3 -> R.string.delegate
            else -> R.string.decline
        }
        val text = StringResources.stringResource(label, p2)
        val style = ComposeFlags.typography(p2).menuItem
        // Decline is shown in the alert color, the other actions in the regular text color
        val color = if (index == 1 || index == 2 || index == 3) {
            ComposeFlags.colors(p2).primaryText
        } else {
            ComposeFlags.colors(p2).alertText
        }
        j0.v8_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, p2, 0, 0, 65530)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val scope = p1 as s1.p0_2
                val measurable = p2 as s1.m0_2
                val constraints = (p3 as n2.a_2).a
                val maxSize = n2.a_2.h(constraints)
                // Takes no space when the incoming constraint is unbounded
                return if (maxSize == Int.MAX_VALUE) {
                    scope.i(0, 0, emptyMap(), ConstraintSetLambda.EMPTY_PLACEMENT)
                } else {
                    val placeable = measurable.t(constraints)
                    scope.i(placeable.a, placeable.b, emptyMap(), s.y_2(20, placeable))
                }
            }
            else -> menuItemText(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        }
        // The measure branch returns inside the when, so only label calls reach this Unit.
        return Unit
    }

    companion object {
        @JvmField
        val HIDE_WHEN_UNBOUNDED = DropdownItemLambda(0)

        @JvmField
        val ACCEPT_LABEL = DropdownItemLambda(1)

        @JvmField
        val PROPOSE_NEW_TIME_LABEL = DropdownItemLambda(2)

        @JvmField
        val DELEGATE_LABEL = DropdownItemLambda(3)

        @JvmField
        val DECLINE_LABEL = DropdownItemLambda(4)
    }
}
