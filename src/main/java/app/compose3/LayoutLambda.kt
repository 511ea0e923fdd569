/*
 * Places one captured Placeable at its parent's origin, choosing by kind between absolute
 * placement, direction-aware placement and placement with a graphics layer.
 */
package app.compose3

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda

/**
 * Placement block for a single placeable; [kind] selects how it is placed.
 */
class LayoutLambda(kind: Int, node: Placeable) : Lambda<Unit>(1), Function1<PlacementScope, Unit> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val node: Placeable = node

    fun place(scope: PlacementScope) {
        val placeable = node
        with(scope) {
            when (kind) {
                0, 1, 2, 9, 11, 12, 16, 19 -> placeable.place(0, 0)
                // Relative placement mirrors x in right-to-left layouts, so these kinds land at
                // the right edge there.
                3, 4, 5, 7, 8, 10, 13, 15, 17, 18 -> placeable.placeRelative(0, 0)
                6 -> placeable.placeRelative(IntOffset.Zero)
                14 -> placeable.placeRelativeWithLayer(0, 0)
                else -> placeable.place(0, 0)
            }
        }
    }

    override fun invoke(scope: PlacementScope) {
        place(scope)
    }
}
