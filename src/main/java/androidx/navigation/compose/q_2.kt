/*
 * Builds one object from the context l, with the kind chosen by the selector k. The kinds are
 * plain or preset views, event channels bound to fixed event names, the cache directory, a
 * user-agent holder, string resources, view bindings, or a display-cutout check. Views and
 * channels are built anew on each invoke(), so a caller that needs one shared instance must keep
 * the result itself. Any k not listed gives an error image.
 */
package androidx.navigation.compose

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.prefs.ContextEventChannel
import app.prefs.LoadCompletedChannel
import app.prefs.OnScreenChannel
import app.prefs.PlayerEventChannel
import app.prefs.ResultsEventChannel
import player.UserAgentHolder
import cache.CacheDirResolver
import com.galnotro.forumevents.R
import functions.Action
import kotlin.jvm.internal.Lambda
import peltedor.ui.StoryVideoView
import bindings.ViewBindings
import resources.StringResources

/**
 * k is fixed at construction, so one instance always produces the same kind of object, and l is
 * the context used by every branch.
 */
public class q_2(
  @JvmField public val l: Context,
  @JvmField public val k: Int,
) : Lambda<Any>(0), Action {
  /**
   * The return type is Any because the branches yield unrelated types, including a Boolean for k =
   * 15, so callers must cast to the type their k produces.
   */
  override fun invoke(): Any {
    return when (k) {
      27 -> {
        FrameLayout(l).apply {
          setBackgroundColor(Color.parseColor("#EEEEEE"))
        }
      }
      16 -> {
        View(l)
      }
      11 -> {
        FrameLayout(l)
      }
      12 -> {
        // The video view starts GONE, so it takes no layout space until it is shown.
        StoryVideoView(l).apply {
          visibility = View.GONE
        }
      }
      5 -> {
        // Each channel is bound to the fixed event name passed here, and the three
        // ResultsEventChannel branches differ only in that name.
        OnScreenChannel(l, "stryly-on-screen-event")
      }
      10 -> {
        ContextEventChannel(l)
      }
      6 -> {
        PlayerEventChannel(l)
      }
      3 -> {
        LoadCompletedChannel(l, "stryly-load-completed-event")
      }
      9 -> {
        ResultsEventChannel(l, "stryly-quiz-results")
      }
      8 -> {
        ResultsEventChannel(l, "stryly-poll-results")
      }
      7 -> {
        ResultsEventChannel(l, "stryly-image-quiz-results")
      }
      // k values 1 and 2 both resolve the cache directory for l through CacheDirResolver.
      1 -> {
        when (k) {
          1 -> CacheDirResolver.resolve(l)
          else -> CacheDirResolver.resolve(l)
        }
      }
      2 -> {
        when (k) {
          1 -> CacheDirResolver.resolve(l)
          else -> CacheDirResolver.resolve(l)
        }
      }
      // Only the Android release is read at call time, from Build.VERSION.RELEASE, and every other
      // token of the user agent is constant.
      14 -> {
        // On Android 13 this gives "Peltedor/3.4.3 (Linux;Android 13) Player/2.18.1".
        val ua = "Peltedor/3.4.3 (Linux;Android " +
            "${Build.VERSION.RELEASE}) " +
            "Player/" + "2.18.1"
        UserAgentHolder(l, ua)
      }
      4 -> {
        StringResources(l)
      }
      28 -> {
        val view = LinearLayout(l)
        view.orientation = LinearLayout.HORIZONTAL
        view.gravity = android.view.Gravity.CENTER_VERTICAL
        // This row starts GONE, so it takes no space until made visible.
        view.visibility = View.GONE
        view
      }
      17 -> {
        val view = FrameLayout(l)
        // generateViewId gives an id unique within the process, so other views or layout rules can
        // refer to this container.
        view.id = View.generateViewId()
        view
      }
      0 -> {
        ViewBindings.create(l)
      }
      15 -> {
        // as? yields null for a non-Activity context, and each ?. step then short-circuits, so the
        // result is false rather than a crash. The result is also false before the decor view is
        // attached, when rootWindowInsets is null.
        val activity = l as? Activity
        val window = activity?.window
        window?.decorView?.rootWindowInsets?.displayCutout != null
      }
      20 -> {
        // The text views for k 20, 22, 23 and 24 all share single-line end ellipsis without font
        // padding, and they differ in colour, alignment and strike-through.
        val view = AppCompatTextView(l, null)
        view.id = View.generateViewId()
        view.setSingleLine(true)
        view.ellipsize = TextUtils.TruncateAt.END
        view.includeFontPadding = false
        view.setLineSpacing(0f, 0f)
        // The OR keeps the existing paint flags and adds strike-through on top of them.
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        view.setTextColor(Color.parseColor("#757575"))
        view.setHorizontallyScrolling(false)
        view
      }
      19 -> {
        val view = LinearLayout(l)
        view.id = View.generateViewId()
        view.gravity = android.view.Gravity.CENTER
        view.orientation = LinearLayout.HORIZONTAL
        view
      }
      18 -> {
        val view = ImageView(l)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view
      }
      21 -> {
        val view = LinearLayout(l)
        view.id = View.generateViewId()
        view.orientation = LinearLayout.VERTICAL
        view.gravity = android.view.Gravity.CENTER_VERTICAL
        view
      }
      23 -> {
        val view = AppCompatTextView(l, null)
        view.id = View.generateViewId()
        view.ellipsize = TextUtils.TruncateAt.END
        view.setSingleLine(true)
        view.includeFontPadding = false
        view.setHorizontallyScrolling(false)
        view.setTextColor(Color.parseColor("#212121"))
        view.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        view
      }
      22 -> {
        val view = AppCompatTextView(l, null)
        view.id = View.generateViewId()
        view.setSingleLine(true)
        view.ellipsize = TextUtils.TruncateAt.END
        view.includeFontPadding = false
        view.setHorizontallyScrolling(false)
        view.setTextColor(Color.parseColor("#212121"))
        view
      }
      26 -> {
        val view = LinearLayout(l)
        view.orientation = LinearLayout.VERTICAL
        view.gravity = android.view.Gravity.END
        view
      }
      25 -> {
        val view = LinearLayout(l)
        view.orientation = LinearLayout.VERTICAL
        view
      }
      24 -> {
        val view = AppCompatTextView(l, null)
        view.id = View.generateViewId()
        view.ellipsize = TextUtils.TruncateAt.END
        view.setSingleLine(true)
        view.includeFontPadding = false
        view.setTextColor(Color.parseColor("#616161"))
        view.setHorizontallyScrolling(false)
        view.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        view
      }
      13 -> {
        val view = AppCompatImageView(l, null)
        // MATRIX scaling leaves the drawable's placement to an image matrix set on the view later.
        view.scaleType = ImageView.ScaleType.MATRIX
        view
      }
      else -> {
        val view = AppCompatImageView(l, null)
        // For any other k, the error drawable is stretched with FIT_XY to fill the view's bounds.
        view.setImageResource(R.drawable.st_round_error)
        view.scaleType = ImageView.ScaleType.FIT_XY
        view
      }
    }
  }
}
