/*
 * Renders a text layer inside a frame sized as a percentage of a safe frame, and plays its entry
 * animation either on the whole layer or on separate views per line, word or letter. The required
 * order is bind, which stores the layer data, picks a font and sets the raw text, then
 * layoutSafeFrame, which computes pixel sizes, attaches textView inside textContainer and applies
 * decoration and background, then startEntryAnimation. For per-word, per-letter or counter
 * animations, layoutAnimatedText reads the finished line breaks of the hidden textView and
 * rebuilds the text as nested LinearLayouts placed over it. The pixel fields set in
 * layoutSafeFrame are shared by every later styling step, and reset clears animations and
 * children.
 */
package app.peltedor.text

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import app.font.FontTextView
import app.font.StoryFont
import app.media.MediaSupportUtil
import app.peltedor.accessibility.LayerAccessibilityDelegate
import app.peltedor.data.AnimationDirection
import app.peltedor.data.AnimationTarget
import app.peltedor.data.LayerItem
import app.peltedor.data.TextLayer
import app.peltedor.gesture.TextAnimationContainer
import app.peltedor.style.SpannableUtils
import com.appsamurai.peltedor.config.PeltedorConfig
import peltedor.serializers.BackgroundStyle
import peltedor.serializers.TextDecoration
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The layer's lazily created views are reused for its whole life, so each one is attached to a
 * parent once in layoutSafeFrame or applyBackgroundStyle.
 */
internal class TextLayerView(context: Context, private val config: PeltedorConfig) :
    BaseLayerView(context) {

    private val textContainer: FrameLayout by lazy { FrameLayout(context) }

    private val textView: FontTextView by lazy { FontTextView(context) }

    private val retroBackground: View by lazy { View(context) }

    private lateinit var peltedorLayer: TextLayer

    /**
     * Pixel values computed by layoutSafeFrame; they stay 0 until it runs, so styling before it
     * yields zero padding and zero-sized text.
     */
    private var fontSize: Float = 0.0f

    private var layerHeight: Int = 0

    private var layerWidth: Int = 0

    private var lineHeight: Int = 0

    private var topMargin: Int = 0

    /**
     * Views that receive the per-item entry animation; null until layoutAnimatedText builds them
     * and set back to null by reset.
     */
    var animatableTextViews: MutableList<View>? = null

    init {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setAccessibilityDelegate(
            this,
            LayerAccessibilityDelegate(1)
        )
    }

    /**
     * Entry animations applied to layer application;
     * Some entry animations are applied to entire layer, some of them are applied to each child view separately.
     * */
    override fun startEntryAnimation() {
        val t = peltedorLayerItem.animationScheme?.animatedBy ?: AnimationTarget.Box
        // Only a Box target that is not "counter" animates the whole layer, so a counter with a
        // Box target still goes through the per-view path.
        if (t == AnimationTarget.Box && peltedorLayerItem.animationScheme?.name != "counter") {
            playEntryAnimation()
        } else {
            // Hide the text at first for letter or word based animations.
            textView.visibility = View.INVISIBLE
            // Posted to the main looper so textView's line layout, which layoutAnimatedText reads
            // for line breaks, has a chance to exist first; if it still does not, the catch block
            // falls back to a whole-layer animation.
            Handler(Looper.getMainLooper()).post {
                layoutAnimatedText()
            }
        }
    }

    // LinearLayout > LinearLayout (for each line) > TextView (for each word or letter)
    private fun layoutAnimatedText() {
        val textView = textView
        val peltedorLayerItem = peltedorLayerItem
        val context = context
        animatableTextViews = mutableListOf()

        val peltedorLayer =
            peltedorLayerItem.peltedorLayer as? TextLayer
        val animatedBy =
            peltedorLayerItem.animationScheme?.animatedBy

        // Maps f to the row gravity: 1 centres each line, 2 aligns it to the end, and any other
        // value, including null, aligns it to the start.
        val gravity = when (peltedorLayer?.f) {
            1 -> Gravity.CENTER
            2 -> Gravity.END
            else -> Gravity.START
        }

        // Builds a list of lines, each a list of animated pieces; startEntryAnimation only calls
        // this method for counter or non-Box targets, so the empty else branch is there only to
        // give the expression a value.
        val localText: Iterable<Iterable<String>> = if (peltedorLayerItem.animationScheme?.name == "counter" ||
            animatedBy != AnimationTarget.Box) {
            val text = textView.text
            if (text.isNullOrEmpty()) {
                listOf()
            } else {
                try {
                    val localText = mutableListOf<Iterable<String>>()

                    for (lineIndex in 0 until textView.lineCount) {
                        val lineStart = textView.layout.getLineStart(lineIndex)
                        val lineEnd = textView.layout.getLineEnd(lineIndex)
                        // Uses textView's own line breaks so the rebuilt views wrap exactly as the
                        // hidden text did.
                        var lineText = textView.text.subSequence(lineStart, lineEnd).trim()

                        // Ellipsize text if it is not fit into available screen area.
                        if (textView.layout.getEllipsisCount(lineIndex) > 0) {
                            val removeEllipsize =
                                lineText.subSequence(0, textView.layout.getEllipsisStart(lineIndex))
                                    .toString()
                            lineText = "$removeEllipsize..."
                        }

                        when (peltedorLayerItem.animationScheme?.animatedBy) {
                            AnimationTarget.Box -> {
                                // Box animation keeps the whole line as a single item.
                                localText.add(listOf(lineText.toString()))
                            }
                            AnimationTarget.Word -> {
                                // The lookbehind splits just after each whitespace character, so
                                // every word keeps its trailing space: "Hi there" becomes "Hi "
                                // and "there", which keeps the spacing when the pieces sit side by
                                // side.
                                localText.add("(?<=\\s)".toRegex().split(lineText).map { it })
                            }
                            else -> {
                                // Letter mode makes one piece per character, spaces included.
                                localText.add(lineText.map { it.toString() })
                            }
                        }
                    }
                    localText
                } catch (exc: Exception) {
                    // Text layout is not ready yet, so the main text is shown and animated as a whole.
                    textView.visibility = View.VISIBLE
                    playEntryAnimation()
                    return
                }
            }
        } else listOf()

        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, 0, 0, 0)
        }

        localText.forEach { lineText: Iterable<String> ->

            val horizontalTextContainer = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                this.gravity = gravity
                setPadding(0, 0, 0, 0)
            }

            lineText.forEachIndexed { index, text ->

                val spannableText = SpannableUtils.applyStyle(text, peltedorLayer)

                val animatedTextView = if (peltedorLayerItem.animationScheme?.name == "counter") {
                    TextAnimationContainer(context).apply {

                        val textContainer: AppCompatTextView = this.textView

                        //Check if digits only numbers
                        val animationIsCounter: Boolean = TextUtils.isDigitsOnly(spannableText.toString())
                        isAnimating = animationIsCounter

                        val animatedTextList: List<String> = if (animationIsCounter) {
                            val direction = peltedorLayerItem.animationScheme?.direction
                            val numbers = arrayListOf<String>()
                            // The range is inclusive, so piece 0 gets 8 random digits and piece 2
                            // gets 0..13, which is 14, so later pieces roll through more values.
                            for (i in 0..7 + index * 3) {
                                numbers.add((0..9).random().toString())
                            }
                            // Ascending puts the real value last in the stack and any other
                            // direction puts it first; the entries are then joined with newlines
                            // into one multi-line text.
                            if (direction == AnimationDirection.Ascending) {
                                numbers.add(spannableText.toString())
                            } else {
                                numbers.add(0, spannableText.toString())
                            }
                            numbers
                        } else {
                            listOf(spannableText.toString())
                        }

                        val animatedText = TextUtils.join("\n", animatedTextList)

                        textContainer.text = SpannableUtils.applyStyle(animatedText, peltedorLayer)
                    }
                } else {
                    AppCompatTextView(context).apply {
                        text = spannableText
                        // Starts fully transparent so the entry animation can reveal each piece.
                        alpha = 0f
                        maxLines = 1
                    }
                }

                (if (peltedorLayerItem.animationScheme?.name == "counter") (animatedTextView as? TextAnimationContainer)?.textView else animatedTextView as? AppCompatTextView)
                    ?.apply {
                        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE

                        val color = peltedorLayer?.e?.color ?: Color.WHITE
                        setTextColor(color)
                        isClickable = false
                        typeface = textView.typeface
                        setLineHeight(this@TextLayerView.lineHeight)
                        includeFontPadding = false
                        textAlignment = textView.textAlignment
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                        setTextIsSelectable(false)
                        setBackgroundColor(Color.TRANSPARENT)
                        setShadowLayer(0f, 0f, 0f, 0)
                        setPadding(0, 0, 0, 0)
                    }
                animatableTextViews?.add(animatedTextView)
                val w = ViewGroup.LayoutParams.WRAP_CONTENT
                // Every piece gets textView's line height, so all rows share one height whatever
                // their content.
                val h = textView.lineHeight
                // Add each view with the height of text line height.
                horizontalTextContainer.addView(animatedTextView, ViewGroup.LayoutParams(w, h))
            }

            linearLayout.addView(
                horizontalTextContainer,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }


        val w = ViewGroup.LayoutParams.WRAP_CONTENT
        val h = textView.height
        // Matches textView's height and bottom-right gravity so the rebuilt block overlays the
        // hidden textView; minimumWidth keeps it at least as wide.
        textContainer.addView(
            linearLayout,
            FrameLayout.LayoutParams(w, h).apply {
                this.gravity = Gravity.BOTTOM or Gravity.RIGHT
            }
        )
        linearLayout.minimumWidth = textView.width
        // Passing true lets a RETRO style add its offset background block here, which
        // layoutSafeFrame skips for non-Box targets.
        applyBackgroundStyle(linearLayout, true)

        // Apply letter based animations with little delay (50 ms) between letters.
        val delay : Long = if (peltedorLayerItem.animationScheme?.animatedBy == AnimationTarget.Letter) 50 else 200
        linearLayout.post {
            playEntryAnimation(animatableTextViews, delay)
        }
    }

    // Applies the layer's background style to the given view.
    fun applyBackgroundStyle(view: View, applyBoxStyle: Boolean) {
        // peltedorLayer is lateinit. bind must run before this, or the access throws.
        val backgroundStyle = peltedorLayer.g
        // Any value other than SHARP, SOFT, ROUND or RETRO leaves the view unstyled.
        if (backgroundStyle == BackgroundStyle.SHARP) {
            setSharpBackground(view)
        } else if (backgroundStyle == BackgroundStyle.SOFT) {
            setSoftBackground(view)
        } else if (backgroundStyle == BackgroundStyle.ROUND) {
            setRoundBackground(view)
        } else if (backgroundStyle == BackgroundStyle.RETRO) {

            // With fontSize 40 this gives 13 px of padding on every side.
            val horizontalPadding = (fontSize / 3).toInt()
            val verticalPadding = (fontSize / 3).toInt()
            // Requires the view to already have FrameLayout params, which holds for textView after
            // layoutSafeFrame and for linearLayout once it is added to textContainer.
            val params = view.layoutParams as FrameLayout.LayoutParams
            // Shifting the text box by topMargin left and down, with fontSize 40 that is 5 px,
            // leaves the retro block behind it visible as an offset shadow.
            params.leftMargin = topMargin
            params.topMargin = topMargin
            view.layoutParams = params
            view.setPadding(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding)
            retroBackground.setBackgroundColor(peltedorLayer.e.color)
            view.setBackgroundColor(peltedorLayer.i.color)
            // The parent check keeps the retro block from being added twice when both
            // layoutSafeFrame and layoutAnimatedText style a view.
            if (applyBoxStyle && retroBackground.parent == null) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        layerWidth,
                        View.MeasureSpec.AT_MOST
                    ),
                    View.MeasureSpec.makeMeasureSpec(layerHeight, View.MeasureSpec.AT_MOST)
                )

                // The block takes textView's measured size and sits at the top-left, so it lines
                // up with the unshifted text area.
                textContainer.addView(retroBackground, FrameLayout.LayoutParams(
                    textView.measuredWidth,
                    textView.measuredHeight
                )
                    .apply {
                        gravity = Gravity.TOP or Gravity.LEFT
                    }
                )

                // Moves the styled view above the retro block, which was just added last and would
                // otherwise be drawn over it.
                view.bringToFront()
            }

        }
    }

    private fun setRoundBackground(view: View) {
        // With fontSize 40 and lineHeight 48 this gives 13 px top and bottom, 20 px left and
        // right, and a 24 px corner radius, half the line height.
        val horizontalPadding = (fontSize / 3).toInt()
        val verticalPadding = (fontSize / 2).toInt()
        val bgCornerRadius = (lineHeight / 2).toFloat()
        val bg = peltedorLayer.let {
            MediaSupportUtil.createDefaultBackground(
                this,
                it.i.color,
                bgCornerRadius
            )
        }
        view.setPadding(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding)
        view.background = bg

    }

    private fun setSoftBackground(view: View) {
        val horizontalPadding = (fontSize / 3).toInt()
        val verticalPadding = (fontSize / 2).toInt()
        // A third of the line height gives smaller corners than ROUND: 48 becomes 16.
        val bgCornerRadius = (lineHeight / 3).toFloat()
        val bg = peltedorLayer.let {
            MediaSupportUtil.createDefaultBackground(
                this,
                it.i.color,
                bgCornerRadius
            )
        }
        view.setPadding(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding)
        view.background = bg

    }

    private fun setSharpBackground(view: View) {
        val horizontalPadding = (fontSize / 3).toInt()
        val verticalPadding = (fontSize / 2).toInt()
        view.setPadding(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding)
        view.setBackgroundColor(peltedorLayer.i.color)
    }

    override fun layoutSafeFrame(safeFrame: SafeFrame) {

        val safeWidth = safeFrame.width()
        val safeHeight = safeFrame.height()

        // c and b are divided by 100 and scaled by the safe height: c = 5 on an 800 px safe height
        // gives floor(40.0) = 40 px, and topMargin is then 40 / 8 = 5.
        val fontSize = (peltedorLayer.c ?: 0.0f) / 100.0f
        this.fontSize = floor(fontSize * safeHeight)

        this.lineHeight = ((peltedorLayer.b ?: 0.0f) / 100.0f * safeHeight).toInt()

        this.topMargin = (this.fontSize / 8).toInt()

        // Rounding up keeps the layer from ending up a pixel smaller than its percentage size.
        this.layerHeight = ceil(peltedorLayerItem.height / 100F * safeHeight).toInt()
        this.layerWidth = ceil(peltedorLayerItem.width / 100F * safeWidth).toInt()

        val layerLayoutParams = FrameLayout.LayoutParams(layerWidth, layerHeight)

        textContainer.addView(
            textView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    gravity = Gravity.BOTTOM or Gravity.RIGHT
                }
        )

        addView(
            textContainer,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // f and h index three-entry lists, so they must be 0, 1 or 2; any other value
                // makes the list lookup throw.
                gravity =
                    horizontalGravities[peltedorLayer.f] or verticalGravities[peltedorLayer.h]
            }
        )

        // apply layout to LayoutParams
        layerLayoutParams.applyLayout(
            peltedorLayerItem.point.x,
            peltedorLayerItem.point.y,
            safeFrame.offsetX(),
            safeFrame.offsetY()
        )

        this.layoutParams = layerLayoutParams

        textView.setTextColor(peltedorLayer.e.color)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fontSize)
        textView.setLineHeight(lineHeight)
        textView.textAlignment = textAlignments[peltedorLayer.f]
        textView.includeFontPadding = false
        val spannableString = SpannableString(peltedorLayer.a)

        // Each span covers the whole text, and UNDERLINE_AND_STRIKE_THROUGH matches both checks,
        // so it gets both spans.
        if (peltedorLayer.l == TextDecoration.UNDERLINE
            || peltedorLayer.l == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH
        ) {
            val underline = UnderlineSpan()
            spannableString.setSpan(underline, 0, peltedorLayer.a.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (peltedorLayer.l == TextDecoration.STRIKE_THROUGH
            || peltedorLayer.l == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH
        ) {
            val strikeThroughSpan = StrikethroughSpan()
            spannableString.setSpan(strikeThroughSpan, 0, peltedorLayer.a.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.text = spannableString
        if (peltedorLayer.d != null) {
            // toInt truncates, so 2.9 gives 2 lines; text past the limit ends in an ellipsis,
            // which layoutAnimatedText then copies into its pieces.
            val maxLines = peltedorLayer.d!!.toInt()
            textView.maxLines = maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }
        val animatedBy = peltedorLayerItem.animationScheme?.animatedBy ?: AnimationTarget.Box
        // Non-Box targets skip the retro block here because the visible text for them is the
        // rebuilt layout styled later.
        val applyBackgroundStyle = if (animatedBy == AnimationTarget.Box) true else false

        applyBackgroundStyle(textView, applyBackgroundStyle)
    }

    fun bind(layerItem: LayerItem) {
        // A layer of any other type returns without setting peltedorLayer, so later calls that
        // read it will throw.
        val textLayer = layerItem.peltedorLayer as? TextLayer ?: return
        this.peltedorLayer = textLayer
        this.peltedorLayerItem = layerItem

        textView.text = textLayer.a
        rotation = layerItem.rotation

        // A missing font or one named "Inter" is replaced by the configured interactive typeface
        // when one is set; otherwise k is used, and null falls back to a default StoryFont.
        val defaultFont = when {
            (textLayer.k == null || textLayer.k?.name == "Inter") &&
                    config.story._interactiveTypeface != null -> {
                StoryFont(typeface = config.story._interactiveTypeface)
            }
            else -> textLayer.k
        }

        textView.loadFont(defaultFont ?: StoryFont()) {
        }
    }

    override fun reset() {

        animatableTextViews?.forEach {
            // A counter piece animates its inner textView as well as the container, so both must
            // be cleared.
            if (peltedorLayerItem.animationScheme?.name == "counter") {
                val animationContainer = it as? TextAnimationContainer
                animationContainer?.textView?.clearAnimation()
            }
            it.clearAnimation()
        }
        this.removeAllViews()
        this.animatableTextViews = null
    }

    internal companion object {
        internal const val DEFAULT_ZERO: Int = 0

        /**
         * Indexed by f in the same order as horizontalGravities, so f picks matching alignment and
         * placement.
         */
        private val textAlignments =
            mutableListOf(View.TEXT_ALIGNMENT_GRAVITY, View.TEXT_ALIGNMENT_CENTER, View.TEXT_ALIGNMENT_VIEW_END)

        private val horizontalGravities =
            mutableListOf(Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT)

        private val verticalGravities =
            mutableListOf(Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM)
    }
}
