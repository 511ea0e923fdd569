/*
 * Creates a fresh Android object from context on every invoke, with kind selecting a preset
 * recipe. Most kinds produce a configured view; kinds 4 and 8 open private SharedPreferences, and
 * any other kind yields a main-thread Handler. The result is typed Any, so callers must cast it to
 * the type their kind yields, and a mismatched cast fails at the caller. Nothing is attached to a
 * parent or cached here.
 */
package app.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.text.LineBreaker
import android.os.Handler
import android.text.Layout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.font.FontTextView
import app.peltedor.gesture.RoundedCardView

import com.galnotro.forumevents.R

import widgets.TintedTextView

import functions.Action

class ViewFactory(
    val context: Context,
    val kind: Int
) : Action<Any> {
    override fun invoke(): Any {
        return with(context) {
            // Any kind not listed, negatives included, falls through to the Handler branch on the
            // main looper.
            when (kind) {
                // CENTER_CROP fills the view and trims overflow while keeping the image's aspect
                // ratio.
                0 -> ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                1 -> View(this).apply {
                    // GONE takes no layout space. Kinds 14, 16, 19 and 21 are instead transparent
                    // yet still occupy space.
                    visibility = View.GONE
                    setBackgroundColor(Color.BLACK)
                }
                2 -> RoundedCardView(this).apply {
                    // A transparent card color with zero elevation draws no fill and casts no
                    // shadow.
                    setCardBackgroundColor(Color.TRANSPARENT)
                    elevation = 0F

                }
                3 -> AppCompatTextView(this, null).apply {
                    // One line, cut with a trailing ellipsis.
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    gravity = Gravity.CENTER
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setTextColor(Color.parseColor("#484848"))
                    includeFontPadding = false
                    // Must follow isSingleLine, which switches horizontal scrolling on; reversing
                    // the two would leave scrolling on.
                    setHorizontallyScrolling(false)
                    setTextColor(Color.BLACK)
                }
                // Kinds 4 and 8 open separate files under MODE_PRIVATE, so their data never mixes.
                4 -> getSharedPreferences("stryly-quiz-results", Context.MODE_PRIVATE)
                5 -> LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                }
                6 -> RelativeLayout(this).apply {
                    // generateViewId gives an id that will not clash with resource ids, which
                    // RelativeLayout rules need to reference siblings. Kinds 6, 7 and 20 build
                    // identical layouts.
                    id = View.generateViewId()
                }
                7 -> RelativeLayout(this).apply {
                    id = View.generateViewId()
                }
                8 -> getSharedPreferences("stryly-rating-results", Context.MODE_PRIVATE)
                9 -> TextView(this).apply {
                    id = View.generateViewId()
                    ellipsize = TextUtils.TruncateAt.END
                    // Equal min and max lines fix the height at two rows, so short text still
                    // reserves two rows and longer text ends in an ellipsis.
                    maxLines = 2
                    minLines = 2
                    setHorizontallyScrolling(false)
                    gravity = Gravity.CENTER
                    // GRAVITY alignment lets the CENTER gravity above decide horizontal placement.
                    textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                    breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
                }
                10 -> RelativeLayout(this).apply {
                    // Turning off both clips lets children draw outside this layout's bounds and
                    // padding.
                    clipChildren = false
                    clipToPadding = false
                    setBackgroundColor(Color.TRANSPARENT)
                    // Forced LTR keeps child order fixed in right-to-left locales.
                    layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
                11 -> AppCompatButton(this, null).apply {
                        // Keeps the label's case as set instead of uppercasing it.
                        isAllCaps = false
                        isSingleLine = true
                        gravity = Gravity.CENTER
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        ellipsize = TextUtils.TruncateAt.END
                        // With accessibility turned off and no description, screen readers skip
                        // this button.
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        contentDescription = null
                        elevation = 0F
                }
                12 -> ImageView(this).apply {
                    // The view bounds follow the drawable's aspect ratio.
                    adjustViewBounds = true
                    setImageResource(R.drawable.st_swipe_up_single_arrow_up)
                }
                13 -> LinearLayout(this).apply {
                    isClickable = false
                    orientation = LinearLayout.VERTICAL
                }
                14 -> TintedTextView(this).apply {
                    // Fully transparent but still laid out, so it holds its space while invisible.
                    alpha = 0F
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER_VERTICAL
                }
                15 -> AppCompatImageView(
                    this, null
                ).apply {
                    isClickable = false
                }
                16 -> AppCompatImageView(
                    this, null
                ).apply {
                    isClickable = false
                    alpha = 0F
                }
                17 -> AppCompatImageView(
                    this, null
                ).apply {
                    isClickable = false
                }
                18 -> ImageView(this)
                19 -> ImageView(this).apply {
                    alpha = 0F
                }
                20 -> RelativeLayout(this).apply {
                    id = View.generateViewId()
                }
                21 -> ImageView(this).apply {
                    alpha = 0F
                }
                22 -> TextView(this).apply {
                    maxLines = 2
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setTextColor(Color.WHITE)
                    ellipsize = TextUtils.TruncateAt.END
                    gravity = Gravity.BOTTOM
                    // Hidden from accessibility services, as kind 23 is too.
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                23 -> TextView(this).apply {
                    setTextColor(Color.BLACK)
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                // Kind 24 is a plain View; kind 25 differs only by isClickable false.
                24 -> View(this)
                25 -> View(this).apply {
                    isClickable = false
                }
                26 -> FrameLayout(this).apply {
                    isClickable = false
                }
                27 -> FontTextView(this).apply {
                    // Text cannot be selected, and lines break with the simple strategy and no
                    // hyphenation.
                    setTextIsSelectable(false)
                    breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
                    hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
                    isClickable = false
                    setBackgroundColor(Color.TRANSPARENT)
                    // Zero radius and color remove any text shadow.
                    setShadowLayer(0F, 0F, 0F, 0)

                    setPadding(0, 0, 0, 0)
                }
                // Same as kinds 6, 7 and 20, with children left unclipped.
                28 -> RelativeLayout(this).apply {
                    id = View.generateViewId()
                    clipChildren = false
                    clipToPadding = false
                }
                else -> Handler(mainLooper)
            }
        }
    }
}
