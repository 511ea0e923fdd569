/*
 * Keeps a shared state in step with a magnifier's size and position, with kind picking the work.
 * Kind 0 turns a reported IntSize into pixels through density and stores it. Kind 1 builds a
 * MagnifierElement whose size callback is a kind 0 instance sharing the same density and state.
 * Any other kind stores the dp position of a pointer's origin.
 */
package app.pipeline

import androidx.compose.foundation.MagnifierElement
import app.ui.state.IndexMappingLambda
import app.geometry.Offset
import app.compose2.SessionComposables
import kotlin.jvm.internal.Lambda
import app.state.WritableState
import n2.Density
import n2.DpSize
import n2.IntSize
import n2.TextUnit
import nh.StringResources
import app.lambdas2.PointerEvent
import app.ui2.MagnifierDefaults
import app.ui2.MagnifierStyle
import yg.ComposeResources

class MagnifierCenterUpdater(
    private val density: Density,
    private val sizeState: WritableState<Any?>,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Maps the zero offset through the coordinates and converts x and y to dp before packing them.
     * Both branches store the same center value.
     */
    fun updateCenter(coordinates: PointerEvent) {
        when (kind) {
            2 -> {
                val origin = Offset.Zero
                val center = StringResources.represent(
                    density.toDp(Offset.xOf(coordinates.mapPosition(origin))),
                    density.toDp(Offset.yOf(coordinates.mapPosition(origin))),
                )
                val factor = SessionComposables.factor
                sizeState.setValue(TextUnit(center))
            }
            else -> {
                val origin = Offset.Zero
                val center = StringResources.represent(
                    density.toDp(Offset.xOf(coordinates.mapPosition(origin))),
                    density.toDp(Offset.yOf(coordinates.mapPosition(origin))),
                )
                sizeState.setValue(TextUnit(center))
            }
        }
    }

    override operator fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            // Width and height are unpacked from the packed value and each is rounded to pixels
            // separately.
            val packed = (o as IntSize).packedValue
            val size = ComposeResources.packSize(
                density.roundToPx(IntSize.width(packed)),
                density.roundToPx(IntSize.height(packed)),
            )
            sizeState.setValue(DpSize(size))
            Unit
        }
        1 -> {
            val onSizeChanged = o as () -> Any?
            val sourceCenter = IndexMappingLambda(1, onSizeChanged)
            // The new kind 0 instance shares this instance's density and sizeState, so size
            // reports land in the same state.
            val onSize = MagnifierCenterUpdater(density, sizeState, 0)
            val positionKey = MagnifierDefaults.positionKey
            val factory = MagnifierStyle.bit_vertical_reserve_high
            val size = IntSize.Unspecified
            // The magnifier center is passed as null, and the size is IntSize.Unspecified.
            MagnifierElement(sourceCenter, null, onSize, Float.NaN, true, size, Float.NaN, Float.NaN, true, factory)
        }
        else -> {
            updateCenter(o as PointerEvent)
            Unit
        }
    }
}
