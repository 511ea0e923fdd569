/*
 * Measures a child in an area enlarged by fixed offsets. invoke unboxes the width, the height and
 * the child block. measure adds offsetX and offsetY to the sizes, combines each result with
 * packedOffset, and hands both to the owner's measurer.
 */
package app.ui.lambdas2

import app.dimensions.Dimensions
import app.functions.OneArgFunction
import app.functions.ThreeArgFunction
import app.lambdas2.LayoutResult
import app.sizing.Unspecified
import app.ui.state.OwnerHolder
import app.ui.state.OwnerState
import kotlin.jvm.internal.Lambda

class OffsetLayoutLambda(
    val owner: OwnerHolder,
    val packedOffset: Long,
    val offsetX: Int,
    val offsetY: Int,
    val kind: Int
) : Lambda<Any?>(3),
    ThreeArgFunction<Any?, Any?, Any?, Any?> {
    // Fits the offset size into the packed bounds before measuring the child.
    fun measure(
        outerWidth: Int,
        outerHeight: Int,
        block: OneArgFunction<Any?, Any?>
    ): LayoutResult = (owner as OwnerState).measurer.measureChild(
        Dimensions.unpackX(packedOffset, (outerWidth + offsetX)),
        Dimensions.unpackY(packedOffset, (outerHeight + offsetY)),
        Unspecified.INSTANCE,
        block
    )

    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?
    ): Any? {
        // Both sizes must be Numbers and owner must be an OwnerState, or a cast throws. For
        // example, width 100 with offsetX 8 reaches unpackX as 108.
        return measure((arg1 as Number).toInt(), (arg2 as Number).toInt(), arg3 as OneArgFunction<Any?, Any?>)
    }
}
