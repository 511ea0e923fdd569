package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Callable wrappers for the Java call sites of library members whose JVM names Kotlin mangles (inline
 * class parameters such as Dp, Color, TextUnit, or the Updater/SkippableUpdater value classes). Dp
 * values come in as Float, sp sizes as Float, Color as its packed Long, TextAlign and TextOverflow as
 * their Int values (null: default).
 * Keep the members in alphabetical order.
 */
object ComposeCalls {

    /** Modifier.background(color, shape) (background-bw27NRU). */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** Modifier.heightIn(min, max) in dp (heightIn-VpY3zN4); NaN leaves a bound unspecified. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

    /** Modifier.padding(start, top, end, bottom) in dp (padding-qDBjuR0). */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** Modifier.padding(horizontal, vertical) in dp (padding-VpY3zN4). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** Arrangement.spacedBy(space) in dp (spacedBy-0680j_4). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** FocusRequester.requestFocus() (the overload Java sees is requestFocus-3ESFkO8). */
    @JvmStatic
    fun requestFocus(requester: FocusRequester) {
        requester.requestFocus()
    }

    /** SkippableUpdater(composer) (boxed), the first argument of a layout's materializer. */
    @JvmStatic
    fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any?>(composer)

    /**
     * material3 Text(String, ...) (Text-fLXpl1I in the caller's version) with the caller's default mask:
     * a set bit i (0 = text, 3 = fontSize ... 15 = onTextLayout, 16 = style) takes that parameter's
     * default.
     */
    @Composable
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Float, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Float, textDecoration: TextDecoration?, textAlign: Int?, lineHeight: Float,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, mask: Int,
    ) {
        fun default(bit: Int) = mask and (1 shl bit) != 0
        androidx.compose.material3.Text(
            text = text,
            modifier = if (default(1) || modifier == null) Modifier else modifier,
            color = if (default(2)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (default(3)) TextUnit.Unspecified else fontSize.sp,
            fontStyle = if (default(4)) null else fontStyle,
            fontWeight = if (default(5)) null else fontWeight,
            fontFamily = if (default(6)) null else fontFamily,
            letterSpacing = if (default(7)) TextUnit.Unspecified else letterSpacing.sp,
            textDecoration = if (default(8)) null else textDecoration,
            textAlign = when (if (default(9)) null else textAlign) {
                1 -> TextAlign.Left
                2 -> TextAlign.Right
                3 -> TextAlign.Center
                4 -> TextAlign.Justify
                5 -> TextAlign.Start
                6 -> TextAlign.End
                else -> null
            },
            lineHeight = if (default(10)) TextUnit.Unspecified else lineHeight.sp,
            overflow = when {
                default(11) || overflow == 1 -> TextOverflow.Clip
                overflow == 2 -> TextOverflow.Ellipsis
                else -> TextOverflow.Visible
            },
            softWrap = if (default(12)) true else softWrap,
            maxLines = if (default(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default(14)) 1 else minLines,
            onTextLayout = if (default(15)) null else onTextLayout,
            style = if (default(16) || style == null) androidx.compose.material3.LocalTextStyle.current else style,
        )
    }

    /** Updater.set(value, block) on the node being emitted (Updater.set-impl). */
    @JvmStatic
    fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}
