/*
 * Builds one view, Handler or SharedPreferences object from the Context t, chosen by the selector
 * arg1; each view case creates a new view on every call. Many containers get a fresh generated id
 * and have child and padding clipping turned off, so children can draw past their bounds.
 * Selectors above 28 fall through to a centre-cropped AppCompatImageView with no id.
 */
package app.peltedor.text

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.peltedor.gesture.RoundedCardView
import app.peltedor.gesture.LockableScrollView
import app.display.ColorUtils
import app.peltedor.view.RadialProgressView
import kotlin.jvm.internal.Lambda

class LayoutFactoryLambda(val t: Context, val arg1: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when(arg1){

// Cases 0 and 2 produce identically configured layouts.
0 -> { RelativeLayout((this.t)).apply { id = View.generateViewId(); clipChildren = false; clipToPadding = false } }

1 -> { FrameLayout((this.t)).apply { id = View.generateViewId(); clipChildren = false; clipToPadding = false } }

2 -> { RelativeLayout((this.t)).apply { id = View.generateViewId(); clipChildren = false; clipToPadding = false } }

// Gravity 17 is Gravity.CENTER, so children are centred on both axes.
3 -> { LinearLayout((this.t)).apply { id = View.generateViewId(); clipChildren = false; clipToPadding = false; gravity = 17 } }

// Single-line label: min and max lines are both 1, overflow ends in an ellipsis, and textAlignment
// 1 (gravity) defers alignment to the centred gravity.
4 -> { AppCompatTextView((this.t), null).apply { id = View.generateViewId(); maxLines = 1; minLines = 1; gravity = 17; textAlignment = 1; includeFontPadding = false; ellipsize = TextUtils.TruncateAt.END; isHorizontallyScrolling = false } }

// The progress ring starts empty, at 0.
5 -> { RadialProgressView((this.t), null, 0).apply { progress = 0 } }

// Visibility 8 is View.GONE, so this layout takes no space until shown.
6 -> { RelativeLayout((this.t)).apply { id = View.generateViewId(); visibility = 8 } }

// Scrolling starts locked, and over-scroll mode 2 (never) removes the edge effect; fill-viewport
// stretches the child to at least the scroll view's height.
7 -> { LockableScrollView((this.t)).apply { id = View.generateViewId(); isScrollable = false; isFillViewport = true; isVerticalScrollBarEnabled = false; isHorizontalScrollBarEnabled = false; overScrollMode = 2; ColorUtils.prepareView(this) } }

8 -> { FrameLayout((this.t)).apply { id = View.generateViewId(); visibility = 8 } }

9 -> { ImageView((this.t)).apply { id = View.generateViewId(); scaleType = ImageView.ScaleType.FIT_CENTER } }

// Like case 4, but the text may wrap onto a second line; breakStrategy 0 is the simple break
// strategy.
10 -> { AppCompatTextView((this.t), null).apply { id = View.generateViewId(); minLines = 1; maxLines = 2; gravity = 17; textAlignment = 1; includeFontPadding = false; ellipsize = TextUtils.TruncateAt.END; isHorizontallyScrolling = false; breakStrategy = 0 } }

11 -> { RelativeLayout((this.t)).apply { id = View.generateViewId(); clipChildren = false; clipToPadding = false; visibility = 8 } }

// Min and max lines are both 2, so this label always reserves two lines, even for short text.
12 -> { AppCompatTextView((this.t), null).apply { id = View.generateViewId(); minLines = 2; maxLines = 2; gravity = 17; textAlignment = 1; includeFontPadding = false; ellipsize = TextUtils.TruncateAt.END; isHorizontallyScrolling = false; breakStrategy = 0 } }

// Handler on the main looper, so posted work runs on the UI thread.
13 -> { Handler((this.t).getMainLooper()) }

14 -> { TextView((this.t)).apply { maxLines = 1; minLines = 1; ellipsize = TextUtils.TruncateAt.END } }

// Mode 0 is MODE_PRIVATE; case 18 opens a second, separately named store the same way.
15 -> { (this.t).getSharedPreferences("stryly-emoji-selections", 0) }

// Orientation 0 lays children out horizontally, and the whole row is clickable.
16 -> { LinearLayout((this.t)).apply { orientation = 0; isClickable = true; clipChildren = false; clipToPadding = false } }

// Card with colour 0, which is fully transparent, and no elevation, so it draws neither a fill nor
// a shadow.
17 -> { RoundedCardView((this.t)).apply { setCardBackgroundColor(0); cardElevation = 0F } }

18 -> { (this.t).getSharedPreferences("stryly-poll-results", 0) }

// Orientation 1 stacks children vertically.
19 -> { LinearLayout((this.t)).apply { orientation = 1 } }

20 -> { View((this.t)) }

21 -> { AppCompatImageView((this.t), null).apply { scaleType = ImageView.ScaleType.CENTER_CROP; id = View.generateViewId() } }

// Paint flag 16 is STRIKE_THRU_TEXT_FLAG; or-ing it in keeps the paint flags already set and draws
// the text struck through.
22 -> { AppCompatTextView((this.t), null).apply { id = View.generateViewId(); maxLines = 1; minLines = 1; ellipsize = TextUtils.TruncateAt.END; includeFontPadding = false; textAlignment = 1; setLineSpacing(0F, 0F); paintFlags = (paintFlags or 16); isHorizontallyScrolling = false } }

23 -> { ImageView((this.t)).apply { id = View.generateViewId() } }

24 -> { AppCompatTextView((this.t), null).apply { id = View.generateViewId(); maxLines = 1; minLines = 1; ellipsize = TextUtils.TruncateAt.END; textAlignment = 1; includeFontPadding = false; isHorizontallyScrolling = false } }

// TextAlignment 5 is view-start, so text begins on the leading side instead of following gravity.
25 -> { AppCompatTextView((this.t), null).apply { id = View.generateViewId(); ellipsize = TextUtils.TruncateAt.END; maxLines = 2; minLines = 1; includeFontPadding = false; isHorizontallyScrolling = false; textAlignment = 5; breakStrategy = 0 } }

// The image view is created disabled and has no id.
26 -> { ImageView((this.t)).apply { isEnabled = false; scaleType = ImageView.ScaleType.FIT_CENTER } }

// The button is not clickable itself, and a null state-list animator removes the press animation;
// text keeps its casing and stays on one line.
27 -> { AppCompatButton((this.t), null).apply { id = View.generateViewId(); isAllCaps = false; isClickable = false; stateListAnimator = null; ellipsize = TextUtils.TruncateAt.END; isSingleLine = true; textAlignment = 1 } }

28 -> { View((this.t)) }

else -> { AppCompatImageView((this.t), null).apply { scaleType = ImageView.ScaleType.CENTER_CROP } }
}
    }
}
