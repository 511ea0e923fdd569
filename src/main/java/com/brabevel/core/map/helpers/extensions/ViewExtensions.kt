/*
 * Groups Android view helpers: margin and background setup, resource-based colors, text and fonts,
 * text watching, toasts, inflation, dp-to-pixel conversion, visibility toggles, touch forwarding
 * and soft keyboard control. Each is a standalone extension or function, and they share no state.
 * Resource lookups go through the view's or fragment's context, while getPx and getScreenSize read
 * system-wide display metrics. The keyboard helpers act only on the UI thread.
 */
package com.brabevel.core.map.helpers.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mapbox.android.gestures.Utils
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.PointrExecutor

internal fun View.setMargins(
    start: Int = 0,
    topMargin: Int = 0,
    end: Int = 0,
    bottomMargin: Int = 0,
) {
    val param = layoutParams
    // Margins are applied only when the view's layout params support them; otherwise the call does
    // nothing and no layout is requested.
    if (param is ViewGroup.MarginLayoutParams) {
        param.marginStart = start
        param.marginEnd = end
        param.topMargin = topMargin
        param.bottomMargin = bottomMargin
        requestLayout()
    }
}

@Suppress("SameParameterValue")
internal fun View.setRoundedBackground(color: Int, strokeColor: Int, radius: Float, strokeWidth: Float) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    // radius and strokeWidth are given in dp and converted to pixels; the stroke width is then
    // truncated to whole pixels, so 1.5 px becomes 1.
    drawable.cornerRadius = Utils.dpToPx(radius)
    drawable.setColor(color)
    drawable.setStroke(Utils.dpToPx(strokeWidth).toInt(), strokeColor)
    background = drawable
}

internal fun View.setBackgroundColorRes(@ColorRes colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

internal fun TextView.setTextColorRes(
    @ColorRes colorRes: Int,
) =
    setTextColor(ContextCompat.getColor(context, colorRes))

internal fun ImageView.setTint(@ColorRes color: Int) = setColorFilter(ContextCompat.getColor(context, color))

/**
 * params fill the placeholders of the string resource in order, as with String.format.
 */
internal fun TextView.setTextRes(
    @StringRes textRes: Int,
    vararg params: Any,
) =
    setText(context.getString(textRes, *params))

/**
 * Sets the text appearance to an item.
 *
 * @param resId Style resource id. Ex: R.style.TextAppearance_AppCompat_Title
 * */
internal fun TextView.setTextAppearanceRes(@StyleRes resId: Int) {
    setTextAppearance(resId)
}

internal fun TextView.trimmedText(): String = this.text.toString().trim()

internal fun EditText.clearText() = this.setText("")

/**
 * Only the full text after each change is reported; the before-change and on-change callbacks do
 * nothing.
 */
internal fun EditText.addTextWatcher(watcher: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {}

    override fun afterTextChanged(s: Editable) {
        watcher(s.toString())
    }
})

@Suppress("SpellCheckingInspection")
internal fun View.getColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(context, colorId)

internal fun Context.toast(
    @StringRes textRes: Int,
    length: Int = Toast.LENGTH_SHORT,
) {
    Toast.makeText(this, textRes, length).show()
}

internal fun Context.toast(
    text: String,
    length: Int = Toast.LENGTH_SHORT,
) {
    Toast.makeText(this, text, length).show()
}

internal fun Fragment.toast(
    text: String,
    length: Int = Toast.LENGTH_SHORT,
) {
    // A fragment that has no context shows nothing instead of failing.
    context?.let { Toast.makeText(it, text, length).show() }
}

internal fun Fragment.toast(
    @StringRes textRes: Int,
    length: Int = Toast.LENGTH_SHORT,
) {
    context?.let { Toast.makeText(it, textRes, length).show() }
}

/**
 * By default the new view's layout params come from this group, but the view is not added to it,
 * so the caller must attach it.
 */
internal fun ViewGroup.inflate(
    @LayoutRes layoutId: Int,
    root: ViewGroup = this,
    attachToRoot: Boolean = false,
): View = LayoutInflater.from(context).inflate(layoutId, root, attachToRoot)

internal fun View.inflater(): LayoutInflater = LayoutInflater.from(context)

/**
 * Treats the number as dp and converts it with the system display density, truncating toward zero;
 * at density 2.75, 10 dp gives 27.5 and returns 27.
 */
internal fun Number.getPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics,
    ).toInt()
}

/**
 * Gets the screen size on the device
 * @return Pair<screenWidth, screenHeight>
 */
internal fun getScreenSize(): Pair<Int, Int> {
    // System resources are used, so no context is needed.
    val displayMetrics = Resources.getSystem().displayMetrics
    return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
}

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun View.invisible() {
    visibility = View.INVISIBLE
}

internal fun View.gone() {
    visibility = View.GONE
}

/**
 * Hiding here uses GONE, so the view also stops taking layout space, unlike invisible().
 */
internal fun View.setViewVisible(visible: Boolean) {
    visibility =
        if (visible) View.VISIBLE
        else View.GONE
}

/**
 * Only INVISIBLE counts as hidden; a GONE view reads false, and setting false makes it VISIBLE.
 */
internal var View.isHidden: Boolean
    get() = this.visibility == View.INVISIBLE
    set(value) {
        this.visibility =
            if (value) View.INVISIBLE
            else View.VISIBLE
    }

/**
 * This function ensures touch events are passed to the *destinationView*
 * @param destinationView the view that receives the touch events of this view
 */
internal fun View.delegateInteractions(destinationView: View) {
    // The listener returns whatever the destination's dispatch returns, so the touch is consumed
    // here only if the destination handles it.
    this.setOnTouchListener { _, event ->
        destinationView.dispatchTouchEvent(event)
    }
}

internal fun TextView.setFont(fontResId: Int) {
    typeface = androidx.core.content.res.ResourcesCompat.getFont(context, fontResId)
}

internal fun TextView.setFont(fontResId: Int, style: Int) {
    setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, fontResId), style)
}

/**
 * @param view You can send currentFocus as param
 *
 */
internal fun hideKeyboard(view: View) {
    // Called off the UI thread, it only logs a warning and leaves the keyboard as it is.
    if (!PointrExecutor.isUiThread()) {
        Plog.w("'hideKeyboard' method should be called in main thread!")
        return
    }

    val im = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view's window token picks which window's input to close; flags 0 requests no special
    // hide behavior.
    im.hideSoftInputFromWindow(view.windowToken, 0)
}

internal fun showKeyboard(view: View) {
    if (!PointrExecutor.isUiThread()) {
        Plog.w("'showKeyboard' method should be called in main thread!")
        return
    }

    val im = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
