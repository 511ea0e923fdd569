/*
 * Answers hasMoreContent by reading the holder's current VisibleInterval at call time and passing
 * it, with the fixed index, to owner.
 */
package app.ui.state

import uilayout.BoundsScope

class ConditionPredicate(
    @JvmField val owner: BoundsExtender,
    @JvmField val rowsHolder: kotlin.jvm.internal.Ref.ObjectRef<*>,
    @JvmField val index: Int,
) : BoundsScope {
    override fun hasMoreContent(): Boolean = owner.hasMoreContent(rowsHolder.element as VisibleInterval, index)
}
