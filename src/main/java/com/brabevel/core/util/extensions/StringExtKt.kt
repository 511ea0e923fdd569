/*
 * String helpers for styled text and colors: coloring two adjacent ranges, parsing color strings
 * with fallbacks, rendering HTML, and building ColorVariant sets. Both variant builders go through
 * toColorInt, so bad input falls back to the default string and then to black.
 */
@file:JvmName("StringExtKt")

package com.brabevel.core.util.extensions

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.text.HtmlCompat
import com.brabevel.core.map.models.ColorVariant

/**
 * color1 covers text before startIndex and color2 covers startIndex up to endIndex; text past
 * endIndex keeps its normal color.
 */
fun String.formatWithDifferentColors(
    color1: Int,
    color2: Int,
    startIndex: Int,
    endIndex: Int
): Spannable {
    val str = this
    val spanString = SpannableString(str)
    spanString.setSpan(
        ForegroundColorSpan(color1),
        0,
        startIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spanString.setSpan(
        ForegroundColorSpan(color2),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spanString
}

@SuppressLint("LogNotTimber")
fun String.toColorInt(defaultColorString: String): Int {
    // Trims and adds a missing '#', so " ff0000 " becomes "#ff0000".
    val colorString = if (!trim().startsWith("#")) "#${trim()}" else trim()
    return try {
        Color.parseColor(colorString)
    } catch (ex: Exception) {
        // The default string is parsed as given, without the '#' fix-up; if that also fails, black
        // is used.
        try {
            Color.parseColor(defaultColorString)
        } catch (ex: Exception) {
            Color.BLACK
        }
    }
}

fun String.toHtmlSpanned(): Spanned =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.toThemeColorVariants(defaultColorString: String): ColorVariant {
    return ColorVariant(variants = toColorInt(defaultColorString).toThemeColorVariations())
}

fun String.toSurfaceColorVariants(defaultColorString: String): ColorVariant {
    return ColorVariant(variants = toColorInt(defaultColorString).toSurfaceColorVariations())
}
