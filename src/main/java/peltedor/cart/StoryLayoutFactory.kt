/*
 * Returns a newly built view chosen by variant, 0 through 28, with any other value giving a
 * centre-cropped ImageView. The variants are text views, vertical or horizontal LinearLayouts,
 * tinted or plain icon images, scroll containers, a card, a ContentLayout and a grey FrameLayout.
 * None reads anything but the context, so each call is independent. Several variants build
 * identical views, for example 0 and 25, 9 and 12, 1 and 27, or 7 and 11, so changing one leaves
 * its twin unchanged.
 */
package peltedor.cart

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.galnotro.forumevents.R
import peltedor.content.ContentLayout
import app.peltedor.gesture.RoundedCardView

public class StoryLayoutFactory(
    private val context: Context,
    private val variant: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val p = variant
        when (p) {
            0 -> {
                val result = AppCompatTextView(context, null)
                result.ellipsize = TextUtils.TruncateAt.END
                result.maxLines = 3
                result.includeFontPadding = false
                result.isHorizontallyScrolling = false
                // 8388611 is Gravity.START, so the text sits at the leading edge, and past three
                // lines it ends with an ellipsis.
                result.gravity = 8388611
                result.setTextColor(Color.parseColor("#212121"))
                // textAlignment 1 is View.TEXT_ALIGNMENT_GRAVITY, so the gravity above decides the
                // alignment; breakStrategy 0 is the simple line-break strategy.
                result.textAlignment = (1)
                result.breakStrategy = (0)
                return result
            }
            1 -> {
                val result = NestedScrollView(context, null)
                return result
            }
            2 -> {
                val result = LinearLayout(context)
                // Orientation 1 is LinearLayout.VERTICAL; variants 2, 6, 10, 19 and 22 all build
                // this same bare column.
                result.orientation = (1)
                return result
            }
            3 -> {
                val result = AppCompatImageView(context, null)
                result.scaleType = ImageView.ScaleType.FIT_XY
                result.setImageResource(R.drawable.st_right_arrow_icon)
                // -1 is opaque white; SRC_IN paints the icon's visible pixels in that colour and
                // keeps its alpha.
                result.setColorFilter(-1, PorterDuff.Mode.SRC_IN)
                return result
            }
            4 -> {
                val result = LinearLayout(context)
                result.id = View.generateViewId()
                // Horizontal row with a new view id on each call.
                result.orientation = (0)
                result.gravity = 15
                return result
            }
            5 -> {
                val result = LinearLayout(context)
                // Vertical column that, unlike the bare columns of variants 2, 6, 10, 19 and 22,
                // gets a generated id.
                result.id = View.generateViewId()
                result.orientation = (1)
                return result
            }
            6 -> {
                val result = LinearLayout(context)
                result.orientation = (1)
                return result
            }
            7 -> {
                val result = LinearLayout(context)
                result.orientation = (1)
                // Gravity 17 is Gravity.CENTER; variant 11 builds the same column.
                result.gravity = 17
                return result
            }
            8 -> {
                val result = AppCompatImageView(context, null)
                result.setImageResource(R.drawable.st_basket)
                result.scaleType = ImageView.ScaleType.FIT_XY
                // Black tint with SRC_IN, where variant 3 uses white.
                result.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                return result
            }
            9 -> {
                val result = AppCompatTextView(context, null)
                result.ellipsize = TextUtils.TruncateAt.END
                result.maxLines = 3
                // minLines 1 with maxLines 3 keeps the height between one and three lines; the
                // text is centred with gravity 17.
                result.minLines = 1
                result.includeFontPadding = false
                result.isHorizontallyScrolling = false
                result.gravity = 17
                result.setTextColor(Color.parseColor("#212121"))
                result.textAlignment = (1)
                result.breakStrategy = (0)
                return result
            }
            10 -> {
                val result = LinearLayout(context)
                result.orientation = 1
                return result
            }
            11 -> {
                val result = LinearLayout(context)
                result.orientation = 1
                result.gravity = 17
                return result
            }
            12 -> {
                val result = AppCompatTextView(context, null)
                result.ellipsize = TextUtils.TruncateAt.END
                result.maxLines = 3
                result.minLines = 1
                result.includeFontPadding = false
                result.isHorizontallyScrolling = false
                result.gravity = 17
                result.setTextColor(Color.parseColor("#212121"))
                result.textAlignment = (1)
                result.breakStrategy = 0
                return result
            }
            13 -> {
                val result = RoundedCardView(context)
                // Only the elevation is set, to zero.
                result.cardElevation = 0f
                return result
            }
            14 -> {
                val result = View(context)
                return result
            }
            15 -> {
                val result = ImageView(context)
                result.scaleType = ImageView.ScaleType.FIT_XY
                return result
            }
            16 -> {
                val result = LinearLayout(context)
                // Orientation 0 is LinearLayout.HORIZONTAL.
                result.orientation = 0
                return result
            }
            17 -> {
                val result = AppCompatTextView(context, null)
                // Same settings as variant 18, plus zero line spacing and a strike-through flag;
                // the text colour stays at the default.
                result.id = android.view.View.generateViewId()
                result.isSingleLine = true
                result.ellipsize = TextUtils.TruncateAt.END
                result.includeFontPadding = false
                result.gravity = 15
                result.setLineSpacing(0f, 0f)
                // The OR keeps the existing paint flags while adding strike-through.
                result.paintFlags = (result.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                result.isHorizontallyScrolling = false
                return result
            }
            18 -> {
                val result = AppCompatTextView(context, null)
                result.id = View.generateViewId()
                result.isSingleLine = true
                result.ellipsize = TextUtils.TruncateAt.END
                result.gravity = 15
                result.includeFontPadding = false
                result.isHorizontallyScrolling = false
                return result
            }
            19 -> {
                val result = LinearLayout(context)
                result.orientation = 1
                return result
            }
            20 -> {
                val result = AppCompatTextView(context, null)
                // No maxLines or ellipsis here, unlike variants 0 and 25, so the text can grow to
                // any number of lines.
                result.gravity = Gravity.START
                result.setTextColor(Color.parseColor("#212121"))
                result.includeFontPadding = false
                result.isHorizontallyScrolling = false
                return result
            }
            21 -> {
                val result = LinearLayout(context)
                result.orientation = 1
                // Gravity.END places children against the end edge.
                result.gravity = Gravity.END
                return result
            }
            22 -> {
                val result = LinearLayout(context)
                result.orientation = 1
                return result
            }
            23 -> {
                val result = LinearLayout(context)
                result.orientation = 0
                result.gravity = Gravity.CENTER_VERTICAL
                // Starts as View.GONE, so it takes no layout space until its visibility is
                // changed.
                result.visibility = View.GONE
                return result
            }
            24 -> {
                val result = AppCompatImageView(context, null)
                // Untinted, unlike the icons of variants 3 and 8.
                result.setImageResource(R.drawable.st_round_error)
                result.scaleType = ImageView.ScaleType.FIT_XY
                return result
            }
            25 -> {
                val result = AppCompatTextView(context, null)
                result.ellipsize = TextUtils.TruncateAt.END
                result.maxLines = 3
                result.includeFontPadding = false
                result.isHorizontallyScrolling = false
                result.gravity = 8388611
                result.setTextColor(Color.parseColor("#212121"))
                result.textAlignment = (1)
                result.breakStrategy = (0)
                return result
            }
            26 -> {
                val result = ContentLayout(context)
                return result
            }
            27 -> {
                val result = NestedScrollView(context, null)
                return result
            }
            28 -> {
                val result = FrameLayout(context)
                // The colour string is parsed on every call.
                result.setBackgroundColor(Color.parseColor("#EEEEEE"))
                return result
            }
            else -> {
                val result = ImageView(context)
                // Fallback for every variant outside 0 to 28, negative values included.
                result.scaleType = ImageView.ScaleType.CENTER_CROP
                return result
            }
        }
    }
}
