/*
 * Measures and sizes a box-style container whose children are all stacked in the same area. The
 * box is at least the incoming minimum size and grows to fit its largest normally sized child.
 * Children flagged matchParent through BoxChildData do not affect the size; they are measured
 * afterwards to fill it. The final width and height holders, the placeables and this policy are
 * handed to a placement object that positions the children.
 */
package app.ui.compose

import app.lambdas2.LayoutResult
import app.lambdas2.Measurable
import app.lambdas2.MeasurePolicy
import app.lambdas2.MeasureScope
import app.lambdas2.Placeable
import app.measure.ConstraintsBuilder
import app.placement.SingleChildPlacement
import app.sizing.ConstraintsFactory
import app.text.StringBuilderUtils
import app.ui.core.Alignment
import app.units.LayoutConstraints
import kotlin.jvm.internal.Ref

class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): LayoutResult {
        // With no children the box takes the minimum size: minimums of 100 by 50 give a 100 by 50
        // layout with nothing to place.
        if (measurables.isEmpty()) {
            return measureScope.layout(
                LayoutConstraints.minWidth(constraints),
                LayoutConstraints.minHeight(constraints),
                emptyMap(),
                LayoutLambdas.emptyPlacement
            )
        }

        // When minimums are not propagated, children are measured against a copy built by
        // LayoutConstraints.copy with the arguments shown, not against the incoming constraints.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            LayoutConstraints.copy(constraints, 0, 0, 0, 0, 10)
        }

        // A single child skips the array and Ref holders and goes straight to
        // SingleChildPlacement.
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val childData = measurable.parentData() as? BoxChildData
            if (childData != null && childData.matchParent) {
                // A match-parent child is measured with fixed minimum constraints
                val width = LayoutConstraints.minWidth(constraints)
                // Both minimums become the exact size for the child and for the box, so the child
                // cannot size the box.
                val height = LayoutConstraints.minHeight(constraints)
                val placeable = measurable.measure(
                    ConstraintsBuilder.fixed(LayoutConstraints.minWidth(constraints), LayoutConstraints.minHeight(constraints))
                )
                return measureScope.layout(
                    width, height, emptyMap(),
                    SingleChildPlacement(placeable, measurable, measureScope, width, height, this)
                )
            } else {
                val placeable = measurable.measure(contentConstraints)
                // The box is the larger of the minimum and the child's size: a minimum width of
                // 100 gives 140 for a 140-wide child and 100 for a 60-wide one.
                val width = maxOf(LayoutConstraints.minWidth(constraints), placeable.width)
                val height = maxOf(LayoutConstraints.minHeight(constraints), placeable.height)
                return measureScope.layout(
                    width, height, emptyMap(),
                    SingleChildPlacement(placeable, measurable, measureScope, width, height, this)
                )
            }
        }

        // Slots for match-parent children stay null after the first pass and are filled only by
        // the second.
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        var hasMatchParentChildren = false

        // IntRef holders let the forEachIndexed lambda grow the size, and the same holders are
        // passed to BoxPlacementLambda.
        val width = Ref.IntRef()
        width.element = LayoutConstraints.minWidth(constraints)
        val height = Ref.IntRef()
        height.element = LayoutConstraints.minHeight(constraints)

        measurables.forEachIndexed { index, measurable ->
            val childData = measurable.parentData() as? BoxChildData
            val matchParent = childData?.matchParent ?: false
            // Match-parent children are skipped here so that only the other children decide the
            // box size.
            if (matchParent) {
                hasMatchParentChildren = true
            } else {
                val placeable = measurable.measure(contentConstraints)
                placeables[index] = placeable
                width.element = maxOf(width.element, placeable.width)
                height.element = maxOf(height.element, placeable.height)
            }
        }

        if (hasMatchParentChildren) {
            // The first two arguments come from the final width and the last two from the final
            // height; an unbounded Int.MAX_VALUE side gets 0 in place of itself. A width of 200
            // and an unbounded height give (200, 200, 0, Int.MAX_VALUE).
            val matchParentConstraints = ConstraintsFactory.create(
                if (width.element != Int.MAX_VALUE) width.element else 0,
                width.element,
                if (height.element != Int.MAX_VALUE) height.element else 0,
                height.element
            )
            // This second pass runs only after every other child has been measured, because it
            // needs the final width and height.
            measurables.forEachIndexed { index, measurable ->
                val matchParent = (measurable.parentData() as? BoxChildData)?.matchParent ?: false
                if (matchParent) {
                    placeables[index] = measurable.measure(matchParentConstraints)
                }
            }
        }

        // The index given to BoxPlacementLambda is 0.
        return measureScope.layout(
            width.element, height.element, emptyMap(),
            BoxPlacementLambda(placeables, measurables, measureScope, width, height, this, 0)
        )
    }

    /**
     * Two policies are equal when both alignment and propagateMinConstraints match, so an equal
     * policy built anew compares equal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoxMeasurePolicy) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        return propagateMinConstraints == other.propagateMinConstraints
    }

    /**
     * Uses 31 times the alignment hash plus the Boolean hash, built from the same two fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        val result = alignment.hashCode() * 31
        return propagateMinConstraints.hashCode() + result
    }

    override fun toString(): String {
        return StringBuilderUtils.appendClosing(
            StringBuilder("BoxMeasurePolicy(alignment=").append(alignment).append(", propagateMinConstraints="),
            propagateMinConstraints, ')'
        )
    }
}
