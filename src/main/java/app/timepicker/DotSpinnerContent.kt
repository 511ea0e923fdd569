/*
 * Builds an interactive clock-face picker inside a BoxWithConstraints. It sizes the face from the
 * available space and precomputes an outer and an inner ring of ClockItem positions. It keeps the
 * current value, index and selected item in Compose state. A NearestItemSelector and two
 * pointer-input coroutines share that state and one dragging flag, and a ClockFaceDrawer reads the
 * same state objects to paint the Canvas.
 */
package app.timepicker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import geometry.polarOffset
import app.scan.m2_2
import kotlin.math.PI
import theme.DefaultColorTheme

class DotSpinnerContent(
    private val progressAt: (Int) -> Any?, dirty: Int, private val outerCount: Int, private val innerCount:
    Int, private val activeIndex: Int, private val colorAt: (Int) -> Any?, private val
    onFinished: () -> Unit, private val theme: ColorTheme, private val overlayContent: (Any?) -> Unit,
    private val trackContent: (Any?) -> Unit
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // The smaller side of the box, capped at 256.dp. For example, 300×200 dp gives 200.dp; at
        // density 2 that is 400 px, so the radius is 200 px.
        val size = min(boxWithConstraintsScope.maxWidth, boxWithConstraintsScope.maxHeight).coerceAtMost(256.dp)
        val density = LocalDensity.current
        val radius = with(density) { size.toPx() } / 2.0f
        // Every later size scales from this. With a radius of 200 px: itemSize 160, innerRadius
        // 96, ballRadius 32, selectRadius 6.4, innerBallRadius 28.8, dotRadius 12.8,
        // smallDotRadius 6.4.
        val itemSize = radius * 0.8f

        val innerRadius = remember(itemSize) { 0.6f * itemSize }

        val labelSize = with(density) { 18.sp.toPx() }

        val smallLabelSize = remember(labelSize) { labelSize * 0.8f }

        val ballRadius = remember(itemSize) { itemSize * 0.2f }

        val selectRadius = remember(ballRadius) { 0.2f * ballRadius }

        val innerBallRadius = remember(innerRadius) { 0.3f * innerRadius }

        val dotRadius = remember(ballRadius) { 0.4f * ballRadius }

        val smallDotRadius = remember(dotRadius) { 0.5f * dotRadius }

        val clockCenterPadding = remember(radius) { Offset(radius, radius) }

        // Keyed only on progressAt, so a new activeIndex with the same lambda keeps the old value.
        val valueState = remember(progressAt) { mutableStateOf(progressAt.invoke(activeIndex)) }

        // Has no key, so it keeps the first activeIndex for as long as this composable stays in
        // the composition.
        val indexState = remember { mutableStateOf(activeIndex) }

        // Outer items take indexes 0 until outerCount and inner items follow. Each item holds the
        // point one ball radius inside its ring, the point on the ring, and the ball radius.
        val clockItems = remember(outerCount, innerCount) {

            val list = mutableListOf<ClockItem>()

            for (i in 0 until outerCount) {
                // The step is 2π/outerCount, offset by 15 steps. With outerCount 60, item 15 lands
                // at angle 0.
                val angle = (i - 15) * (2 * PI / outerCount)
                val end = polarOffset(angle, itemSize)
                list += ClockItem(
                    polarOffset(angle, itemSize - ballRadius), end, ballRadius,
                )
            }
            for (i in 0 until innerCount) {
                val angle = 2 * PI / innerCount * (i - 15)
                val end = polarOffset(angle, innerRadius)
                list += ClockItem(polarOffset(angle, innerRadius - innerBallRadius), end, innerBallRadius)
            }

            list
        }

        // activeIndex must lie in 0 until outerCount + innerCount, otherwise this throws
        // IndexOutOfBoundsException.
        val selectedItemState = remember(clockItems, activeIndex) { mutableStateOf(clockItems[activeIndex]) }

        // Receives the same state objects that the drawer gets.
        val selector = remember(clockItems, colorAt, clockCenterPadding) {
            NearestItemSelector(
                clockItems, colorAt, selectedItemState, trackContent, valueState, progressAt, indexState,
                clockCenterPadding,
            )
        }

        val isDraggingState = remember { mutableStateOf(false) }

        // w0 and w1 are built from the same selector and onFinished, and each one backs a separate
        // pointerInput on the canvas.
        val w0 = remember(isDraggingState, onFinished, selector) {
            TimePickerLaunchCoroutine(isDraggingState, null, onFinished, selector)
        }

        val w1 = remember(selector, isDraggingState, onFinished) {
            TimePickerScopeCoroutine(isDraggingState, null, onFinished, selector)
        }

        // Throws ClassCastException for any theme that is not a DefaultColorTheme.
        val colors = theme as DefaultColorTheme
        val labelArgb = colors.labelColor(false).value.toArgb()
        val selectorColor = colors.selectorColor(false).value

        // Read once on first composition, so a different theme passed in later does not change it.
        val containerColor = remember { colors.containerColor }

        val secondaryLabelArgb = remember { colors.secondaryLabelColor.toArgb() }

        val outerSpacing = m2_2.C()
        val innerSpacing = m2_2.B()

        // Keyed on clockCenterPadding, so the pointer handlers restart only when the center moves.
        // Both share isDraggingState.
        val modifier = Modifier.size(size).pointerInput(clockCenterPadding, w0).pointerInput(clockCenterPadding, w1)

        // Rebuilt whenever any value it draws from changes, so the drawer never paints with stale
        // geometry or colors.
        val drawer = remember(
            selectorColor, radius, clockCenterPadding, containerColor, dotRadius, selectedItemState,
            smallDotRadius, valueState, selectRadius, overlayContent, indexState, secondaryLabelArgb,
            labelArgb, colorAt, outerSpacing, innerSpacing, outerCount, labelSize, itemSize, innerCount,
            smallLabelSize, innerRadius,
        ) {
            ClockFaceDrawer(
                selectorColor, radius, clockCenterPadding, containerColor, dotRadius, selectedItemState,
                smallDotRadius, valueState, selectRadius, outerCount, labelSize, itemSize, innerCount,
                smallLabelSize, innerRadius, overlayContent, indexState, secondaryLabelArgb, labelArgb,
                colorAt, outerSpacing, innerSpacing,
            )
        }

        Canvas(modifier, drawer)
    }
}
