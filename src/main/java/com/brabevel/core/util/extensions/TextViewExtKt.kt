/*
 * TextView helpers: one animates the text color from its current value to a target, the other
 * makes the first occurrence of a substring clickable, underlined and colored. The clickable path
 * also sets LinkMovementMethod so taps reach the span, and clears the tap highlight.
 */
@file:JvmName("TextViewExtKt")

package com.brabevel.core.util.extensions

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

fun TextView.animateColorChange(targetColor: Int, duration: Long = 500L) {
    ValueAnimator.ofObject(ArgbEvaluator(), currentTextColor, targetColor).apply {
        this.duration = duration
        this.addUpdateListener { animator -> this@animateColorChange.setTextColor(animator.animatedValue as Int) }
    }.start()
}

fun TextView.ptrSetClickableText(text: Spanned, clickableText: String, highlightColor: Int, clickListener: () -> Unit) {
    val spannableString = SpannableString(text)
    // Only the first match is linked; with no match the text is set unchanged and no link behavior
    // is added.
    val startIndex = text.indexOf(clickableText)
    if (startIndex > -1) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                clickListener()
            }

            // The ClickableSpan's own underline is turned off; the separate UnderlineSpan added
            // below draws it instead.
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
            }
        }
        // For "Read terms" with "terms", start is 5 and stop is 10, covering exactly the
        // substring.
        val stopIndex = startIndex + clickableText.length
        spannableString.setSpan(clickableSpan, startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(highlightColor), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        movementMethod = LinkMovementMethod.getInstance()
        this.setHighlightColor(Color.TRANSPARENT)
    }
    this.text = spannableString

}
