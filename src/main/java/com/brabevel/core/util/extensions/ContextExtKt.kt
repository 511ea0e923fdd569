/*
 * Context helpers that tint drawables: one loads a drawable resource and tints it with a ready
 * color int, the other tints a given drawable with a color read from a color resource.
 */
@file:JvmName("ContextExtKt")

package com.brabevel.core.util.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Context.getDrawableWithTintColor(@DrawableRes drawableResId: Int, tintColor: Int): Drawable? {
    // If the lookup returns null, null is returned and nothing is tinted.
    return ContextCompat.getDrawable(this, drawableResId)?.apply {
        DrawableCompat.setTint(this, tintColor)
    }
}

fun Context.tintDrawable(drawable: Drawable, @ColorRes colorRes: Int) {
    DrawableCompat.setTint(drawable, ContextCompat.getColor(this, colorRes))
}
