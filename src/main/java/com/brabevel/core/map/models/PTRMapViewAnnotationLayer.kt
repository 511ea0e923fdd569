package com.brabevel.core.map.models

import android.graphics.Color
import android.graphics.drawable.Drawable

/**
 * A group of view annotations (markers) on the map; its identifier names the map source and
 * symbol layer the markers are drawn with. Without an icon the markers show only their text, in
 * the given colour; a null text labels each marker with its feature's name.
 */
class PTRMapViewAnnotationLayer @JvmOverloads constructor(
    val identifier: String,
    val icon: Drawable? = null,
    val color: Int = Color.BLACK,
    val text: String? = null,
)
