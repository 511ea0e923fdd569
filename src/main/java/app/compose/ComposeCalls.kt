package app.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec

/**
 * Callable wrappers for the Java call sites of library members whose JVM names Kotlin mangles (inline
 * class parameters such as Dp, Color, TextUnit, or the Updater/SkippableUpdater value classes). Dp
 * values come in as Float, sp sizes as Float, Color as its packed Long, TextAlign and TextOverflow as
 * their Int values (null: default).
 * Keep the members in alphabetical order.
 */
object ComposeCalls {
    /** material AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, text = ..., shape = ..., backgroundColor = ...) (AlertDialog-6oU6zVQ). */
    @Composable
    @JvmStatic
    fun alertDialog(onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, modifier: Modifier, dismissButton: (@Composable () -> Unit)?,
            text: @Composable () -> Unit, shape: Shape, backgroundColor: Long) =
        androidx.compose.material.AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, text = text, shape = shape,
            backgroundColor = Color(backgroundColor.toULong()))
    /** animateDpAsState(target dp, spec, label), read as its Float dp value (animateDpAsState-AjpBEmI). */
    @Composable
    @JvmStatic
    fun animateDpAsState(target: Float, animationSpec: AnimationSpec<Dp>, label: String): State<Float> {
        val state = animateDpAsState(target.dp, animationSpec, label)
        return remember(state) { derivedStateOf { state.value.value } }
    }
    /** lottie's animateLottieCompositionAsState(composition, isPlaying, restartOnPlay) with the other parameters at their defaults. */
    @Composable
    @JvmStatic
    fun animateLottieCompositionAsState(composition: LottieComposition?, isPlaying: Boolean, restartOnPlay: Boolean): LottieAnimationState =
        com.airbnb.lottie.compose.animateLottieCompositionAsState(composition, isPlaying, restartOnPlay)
    /** material3 Text(AnnotatedString, color = ..., style = ...) (the AnnotatedString Text-IbK3jfQ). */
    @Composable
    @JvmStatic
    fun annotatedText(text: AnnotatedString, color: Long, style: TextStyle) =
        androidx.compose.material3.Text(text, color = Color(color.toULong()), style = style)
    /** Modifier.background(color, shape) (background-bw27NRU). */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)
    /** foundation BasicTextField(value, onValueChange, modifier, textStyle = ..., cursorBrush = ..., decorationBox = ...)
     * with the other parameters at their defaults. */
    @Composable
    @JvmStatic
    fun basicTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, textStyle: TextStyle, cursorBrush: Brush,
        decorationBox: @Composable (@Composable () -> Unit) -> Unit) =
        androidx.compose.foundation.text.BasicTextField(value, onValueChange, modifier, textStyle = textStyle, cursorBrush = cursorBrush,
            decorationBox = decorationBox)
    /** Modifier.border(width dp, color, shape) (border-xT4_qwU). */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
    /** material ButtonDefaults.buttonColors(backgroundColor = ...) with the other colours at their defaults (buttonColors-ro_MJ88). */
    @Composable
    @JvmStatic
    fun buttonColors(backgroundColor: Long): ButtonColors = ButtonDefaults.buttonColors(backgroundColor = Color(backgroundColor.toULong()))
    /** material Card(modifier, content = ...) with the other parameters at their defaults (Card-F-jzlyU). */
    @Composable
    @JvmStatic
    fun card(modifier: Modifier, content: @Composable () -> Unit) = Card(modifier, content = content)
    /** material CircularProgressIndicator(modifier) with its colour and stroke at their defaults (CircularProgressIndicator-LxG7B9w). */
    @Composable
    @JvmStatic
    fun circularProgressIndicator(modifier: Modifier) = androidx.compose.material.CircularProgressIndicator(modifier)
    /** ClickableText(text, style = ..., onClick = ...) with the other parameters at their defaults (ClickableText-4YKlhWE). */
    @Composable
    @JvmStatic
    fun clickableText(text: AnnotatedString, style: TextStyle, onClick: (Int) -> Unit) =
        ClickableText(text, style = style, onClick = onClick)
    /** Modifier.clickable(enabled, onClickLabel, onClick = ...) without a role (clickable-XHw0xAI). */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClickLabel = onClickLabel, onClick = onClick)
    /** clickable as above; the mask's bit 0 gives enabled its default (true), as R8's clickable$default. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, defaults: Int): Modifier =
        clickable(modifier, enabled || defaults and 1 != 0, onClickLabel, onClick)
    /** Two packed colours are the same colour (Color.equals-impl0). */
    @JvmStatic
    fun colorEquals(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())
    /** A packed colour as Color prints it (Color.toString-impl). */
    @JvmStatic
    fun colorString(color: Long): String = Color(color.toULong()).toString()
    /** Color.copy(alpha = ...) of a packed colour (copy-wmQWz5c). */
    @JvmStatic
    fun colorWithAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    /** material contentColorFor(backgroundColor) of a packed colour, packed (contentColorFor-ek8zF_U). */
    @Composable
    @JvmStatic
    fun contentColorFor(backgroundColor: Long): Long =
        androidx.compose.material.contentColorFor(Color(backgroundColor.toULong())).value.toLong()
    /** CornerSize(size dp) (CornerSize-0680j_4). */
    @JvmStatic
    fun cornerSize(size: Float): CornerSize = androidx.compose.foundation.shape.CornerSize(size.dp)
    /** material Divider(color = ..., startIndent = ... dp) with the other parameters at their defaults (Divider-oMI9zvI). */
    @Composable
    @JvmStatic
    fun divider(color: Long, startIndent: Float) =
        androidx.compose.material.Divider(color = Color(color.toULong()), startIndent = startIndent.dp)
    /** A dp value in pixels at [density] (Dp.toPx). */
    @JvmStatic
    fun dpToPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }
    /** material DropdownMenu(expanded, onDismissRequest, modifier, offset = DpOffset(x dp, y dp), properties = ..., content = ...)
     * with its scroll state at its default (DropdownMenu-ILWXrKs). */
    @Composable
    @JvmStatic
    fun dropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier, offsetX: Float, offsetY: Float,
        properties: PopupProperties, content: @Composable ColumnScope.() -> Unit) =
        androidx.compose.material.DropdownMenu(expanded, onDismissRequest, modifier, DpOffset(offsetX.dp, offsetY.dp),
            properties = properties, content = content)
    /** material DropdownMenuItem(onClick) { Text(label) } with the other parameters at their defaults. */
    @Composable
    @JvmStatic
    fun dropdownMenuItem(label: String, onClick: () -> Unit) =
        androidx.compose.material.DropdownMenuItem(onClick) { androidx.compose.material.Text(label) }
    /** material FloatingActionButton(onClick, modifier, backgroundColor = ..., content = ...) with the other parameters at their defaults (FloatingActionButton-bogVsAg). */
    @Composable
    @JvmStatic
    fun floatingActionButton(onClick: () -> Unit, modifier: Modifier, backgroundColor: Long, content: @Composable () -> Unit) =
        androidx.compose.material.FloatingActionButton(onClick, modifier, backgroundColor = Color(backgroundColor.toULong()), content = content)
    /** Font(resId, weight, style) from a font resource (Font-YpTlLL0$default); mask bit 1 (or a null weight) gives Normal, bit 2 the Normal style. */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight?, style: Int, defaults: Int): Font =
        androidx.compose.ui.text.font.Font(
            resId,
            if (defaults and 2 != 0 || weight == null) FontWeight.Normal else weight,
            if (defaults and 4 != 0) FontStyle.Normal else FontStyle(style),
        )
    /** Modifier.border(width dp, a vertical gradient of the packed colours, shape) (border-ziNgDLE). */
    @JvmStatic
    fun gradientBorder(modifier: Modifier, width: Float, colors: LongArray, shape: Shape): Modifier =
        modifier.border(BorderStroke(width.dp, Brush.verticalGradient(colors.map { Color(it.toULong()) })), shape)
    /** Modifier.height(height dp) (height-3ABfNKs). */
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    /** HorizontalPager(state, modifier, pageContent = ...) with the other parameters at their defaults. */
    @Composable
    @JvmStatic
    fun horizontalPager(state: PagerState, modifier: Modifier, pageContent: @Composable PagerScope.(Int) -> Unit) =
        HorizontalPager(state, modifier, pageContent = pageContent)
    /** material Icon(painter, contentDescription, modifier, tint) (Icon-ww6aTOc). */
    @Composable
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long) =
        androidx.compose.material.Icon(painter, contentDescription, modifier, Color(tint.toULong()))
    /** LazyColumn(modifier, state, content) with the other parameters at their defaults. */
    @Composable
    @JvmStatic
    fun lazyColumn(modifier: Modifier, state: LazyListState, content: LazyListScope.() -> Unit) =
        LazyColumn(modifier, state, content = content)
    /** LazyRow(modifier, horizontalArrangement = ..., content) with the other parameters at their defaults. */
    @Composable
    @JvmStatic
    fun lazyRow(modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal, content: LazyListScope.() -> Unit) =
        LazyRow(modifier ?: Modifier, horizontalArrangement = horizontalArrangement, content = content)
    /** lottie's LottieAnimation(composition, modifier), playing by itself with the other parameters at their defaults. */
    @Composable
    @JvmStatic
    fun lottieAnimation(composition: LottieComposition?, modifier: Modifier) =
        com.airbnb.lottie.compose.LottieAnimation(composition, modifier)
    /** materializer(SkippableUpdater(composer), composer, changed): a layout's modifier materializer run on its node. */
    @JvmStatic
    fun <T> materialize(materializer: (SkippableUpdater<T>, Composer, Int) -> Unit, composer: Composer, changed: Int) =
        materializer(SkippableUpdater(composer), composer, changed)
    /** material ModalBottomSheetLayout(sheetContent, sheetState = ..., sheetGesturesEnabled = ..., sheetShape = ..., content = ...)
     * with the elevation and colours at their defaults (ModalBottomSheetLayout-Gs3lGvM). */
    @Composable
    @JvmStatic
    fun modalBottomSheetLayout(
        sheetContent: @Composable ColumnScope.() -> Unit, sheetState: ModalBottomSheetState, sheetGesturesEnabled: Boolean,
        sheetShape: Shape, content: @Composable () -> Unit,
    ) = ModalBottomSheetLayout(sheetContent, sheetState = sheetState, sheetGesturesEnabled = sheetGesturesEnabled,
        sheetShape = sheetShape, content = content)
    /** LazyVerticalGrid(columns, modifier, spacing between items in dp both ways, content) (spacedBy-0680j_4). */
    @Composable
    @JvmStatic
    fun lazyVerticalGrid(
        columns: GridCells, modifier: Modifier, horizontalArrangement: Arrangement.Horizontal,
        verticalArrangement: Arrangement.Vertical, content: LazyGridScope.() -> Unit,
    ) = LazyVerticalGrid(columns, modifier, verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement, content = content)
    /** Modifier.offset(x dp, y dp) (offset-VpY3zN4). */
    @JvmStatic
    fun offset(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)
    /** Modifier.padding(all) in dp (padding-3ABfNKs). */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /** Modifier.padding(start, top, end, bottom) in dp (padding-qDBjuR0). */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    /** Modifier.padding(horizontal, vertical) in dp (padding-VpY3zN4). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)
    /** padding(start, top, end, bottom) as R8's padding$default calls it: the masked values are passed as 0 already. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        padding(modifier, start, top, end, bottom)
    /** padding(horizontal, vertical) as R8's padding$default calls it: the masked values are passed as 0 already. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        padding(modifier, horizontal, vertical)
    /** lottie's rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes)). */
    @Composable
    @JvmStatic
    fun rememberLottieComposition(rawRes: Int): LottieCompositionResult =
        com.airbnb.lottie.compose.rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    /** rememberPagerState(pageCount = ...) starting on the first page. */
    @Composable
    @JvmStatic
    fun rememberPagerState(pageCount: () -> Int): PagerState = rememberPagerState(0, 0f, pageCount)
    /** rememberSaveable(*inputs, init = init) with the default saver and key (its two JVM overloads that
     * differ only in their return type are ambiguous to javac). */
    @Composable
    @JvmStatic
    fun <T : Any> rememberSaveable(inputs: Array<Any?>, init: () -> T): T =
        androidx.compose.runtime.saveable.rememberSaveable(*inputs, init = init)
    /** RoundedCornerShape(size dp) (RoundedCornerShape-0680j_4). */
    @JvmStatic
    fun roundedCornerShape(size: Float): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(size.dp)
    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart dp) (RoundedCornerShape-a9UjIt4). */
    @JvmStatic
    fun roundedCornerShape(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
        androidx.compose.foundation.shape.RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)
    /** material Scaffold(modifier, content = ...) with the other parameters at their defaults (Scaffold-27mzLpw). */
    @Composable
    @JvmStatic
    fun scaffold(modifier: Modifier, content: @Composable (PaddingValues) -> Unit) = Scaffold(modifier, content = content)
    /** Modifier.size(size) in dp (size-3ABfNKs). */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** SpanStyle(color, fontSize sp; 0 = unspecified) (the SpanStyle constructor with its default mask). */
    @JvmStatic
    fun spanStyle(color: Long, fontSize: Float): SpanStyle =
        SpanStyle(Color(color.toULong()), if (fontSize == 0f) androidx.compose.ui.unit.TextUnit.Unspecified else fontSize.sp)
    /** SpanStyle(fontWeight = fontWeight) (the SpanStyle constructor with every other argument defaulted). */
    @JvmStatic
    fun spanStyle(fontWeight: FontWeight): SpanStyle = SpanStyle(fontWeight = fontWeight)
    /** SpanStyle(color, textDecoration = ...) (the SpanStyle constructor with its default mask). */
    @JvmStatic
    fun spanStyle(color: Long, textDecoration: TextDecoration): SpanStyle =
        SpanStyle(Color(color.toULong()), textDecoration = textDecoration)
    /** Arrangement.spacedBy(space) in dp (spacedBy-0680j_4). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    /** material Surface(color = ..., contentColor = ..., elevation = dp, content = ...) with no shape or border (Surface-F-jzlyU). */
    @Composable
    @JvmStatic
    fun surface(color: Long, contentColor: Long, elevation: Float, content: @Composable () -> Unit) =
        androidx.compose.material.Surface(color = Color(color.toULong()), contentColor = Color(contentColor.toULong()),
            elevation = elevation.dp, content = content)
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
    /**
     * TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight) from packed colour and sp
     * values (the R8-trimmed TextStyle constructor with defaults); the mask's bits 0, 1, 2, 7 and 16 give
     * color, fontSize, fontWeight, letterSpacing and lineHeight their defaults.
     */
    @JvmStatic
    fun textStyle(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, defaults: Int,
    ): TextStyle {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        // A packed sp TextUnit (TextUnitKt.getSp) keeps its float's bits in the low 32 bits.
        fun sp(packed: Long): TextUnit = Float.fromBits(packed.toInt()).sp
        return TextStyle(
            color = if (default(0)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (default(1)) TextUnit.Unspecified else sp(fontSize),
            fontWeight = if (default(2)) null else fontWeight,
            fontStyle = fontStyle as? FontStyle,
            fontFamily = fontFamily,
            letterSpacing = if (default(7)) TextUnit.Unspecified else sp(letterSpacing),
            lineHeight = if (default(16)) TextUnit.Unspecified else sp(lineHeight),
        )
    }
    /** A packed colour as an ARGB int (Color.toArgb). */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
    /** Color.Unspecified as a packed colour (Color.Companion.getUnspecified-0d7_KjU). */
    @JvmStatic
    fun unspecifiedColor(): Long = Color.Unspecified.value.toLong()
    /** Updater.set(value, block) on the node being emitted (Updater.set-impl). */
    @JvmStatic
    fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
    /** Modifier.verticalScroll(state) with the other parameters at their defaults (verticalScroll$default). */
    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
    /** Modifier.width(width dp) (width-3ABfNKs). */
    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    /** style.copy(color = ...) (TextStyle.copy-p1EtxEg). */
    @JvmStatic
    fun withColor(style: TextStyle, color: Long): TextStyle = style.copy(color = Color(color.toULong()))
    /** style.copy(fontWeight = ...) (TextStyle.copy-p1EtxEg). */
    @JvmStatic
    fun withFontWeight(style: TextStyle, fontWeight: FontWeight): TextStyle = style.copy(fontWeight = fontWeight)

    /** Modifier.heightIn(min, max) in dp (heightIn-VpY3zN4); NaN leaves a bound unspecified. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)
    /** FocusRequester.requestFocus() (the overload Java sees is requestFocus-3ESFkO8). */
    @JvmStatic
    fun requestFocus(requester: FocusRequester) {
        requester.requestFocus()
    }
    /** SkippableUpdater(composer) (boxed), the first argument of a layout's materializer. */
    @JvmStatic
    fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any?>(composer)
}
