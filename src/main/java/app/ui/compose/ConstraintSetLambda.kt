/*
 * Builds the constraint lambdas for a two-part layout: a header referenced as "wholeHeader" and a
 * body referenced as "content". Variants 7, 9 and the else branch define the set and constrain
 * each part with further instances of this class and of ConstraintLambda2. Variants 6, 8 and 10
 * set one element's size and pass its top and the parent's top to c_2.m1. Variant 5 turns
 * anchorDelta into a fixed DimensionSpec.
 */
package app.ui.compose

import app.codec.SessionFormatter
import app.compose2.ConstraintLambda2
import app.constraints.ConstraintScope
import app.constraints.ConstraintSetScope
import app.constraints.ConstraintState
import app.constraints.Dimensions
import app.constraints.HorizontalAnchor
import app.constraints.LayoutReference
import app.constraints.core.DimensionSpec
import app.units.Dp
import kotlin.jvm.internal.Lambda

/**
 * anchorDelta is added to the header's base height and is also the Dp amount converted by variant
 * 5.
 */
class ConstraintSetLambda(
    val anchorDelta: Float,
    val variant: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Variants 1 to 4 and any value above 10 fall to the else branch and define a constraint set.
     */
    override fun invoke(any: Any?): Any? {
        when (variant) {
            0 -> {
                SessionFormatter.consume(any)
                when (variant) {
                    0 -> throw NullPointerException()
                    else -> throw NullPointerException()
                }
            }
            5 -> {
                val state = any as ConstraintState
                // The state converts the Dp to the unit stored in the spec; the spec is marked
                // FIXED and keeps no initial value.
                val width = state.convertDimension(Dp(anchorDelta))
                val display = DimensionSpec(DimensionSpec.FIXED)
                display.initialValue = null
                display.value = width
                return display
            }
            6 -> {
                applyConstraints(any as ConstraintScope)
                return Unit
            }
            7 -> {
                defineConstraintSet(any as ConstraintSetScope)
                return Unit
            }
            8 -> {
                applyConstraints(any as ConstraintScope)
                return Unit
            }
            9 -> {
                defineConstraintSet(any as ConstraintSetScope)
                return Unit
            }
            10 -> {
                applyConstraints(any as ConstraintScope)
                return Unit
            }
            else -> {
                defineConstraintSet(any as ConstraintSetScope)
                return Unit
            }
        }
    }

    /**
     * The width fills the constraints, and the height is a base for the variant plus anchorDelta:
     * variant 8 with a delta of 16 gives 72 + 16 = 88.
     */
    fun applyConstraints(constraintScope: ConstraintScope) {
        val startAnchor = Dimensions.fillToConstraints()
        constraintScope.setWidth(startAnchor)
        // Variant 6 uses 80 and variant 8 uses 72; every other variant, 10 included, uses 85.
        val endAnchor = when (variant) {
            6 -> Dimensions.value(80 + anchorDelta)
            8 -> Dimensions.value(72 + anchorDelta)
            else -> Dimensions.value(85 + anchorDelta)
        }
        constraintScope.setHeight(endAnchor)
        val anchor = constraintScope.parent.top
        val anchor2 = anchor as HorizontalAnchor
        val chain = constraintScope.top
        // The element's top and the parent's top anchor are passed to c_2.m1 together.
        com.bumptech.glide.c_2.m1(chain, anchor2)
    }

    /**
     * The header is constrained before the content, and both use the same "wholeHeader" reference
     * object, so the content's lambda can refer to the header.
     */
    fun defineConstraintSet(constraintSetScope: ConstraintSetScope) {
        val tag1 = LayoutReference("wholeHeader")
        val tag2 = LayoutReference("content")
        // Variant 7 pairs with 6 and variant 9 with 8, and all others use 10: variant 9 with a
        // delta of 16 gives a header 88 high.
        val lambda = when (variant) {
            7 -> ConstraintSetLambda(anchorDelta, 6)
            9 -> ConstraintSetLambda(anchorDelta, 8)
            else -> ConstraintSetLambda(anchorDelta, 10)
        }
        constraintSetScope.constrain(tag1, lambda)
        // The matching ConstraintLambda2 index is 4, 6 or 8, and it receives the header reference.
        val lambda2 = when (variant) {
            7 -> ConstraintLambda2(tag1, 4)
            9 -> ConstraintLambda2(tag1, 6)
            else -> ConstraintLambda2(tag1, 8)
        }
        constraintSetScope.constrain(tag2, lambda2)
    }
}
