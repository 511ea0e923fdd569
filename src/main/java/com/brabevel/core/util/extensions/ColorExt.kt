package com.brabevel.core.util.extensions

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.abs

/**
 * Each access builds a new variant and recomputes all 11 variations.
 */
val Int.theme: ColorVariantType get() = ColorVariantType.THEME(this)
val Int.surface: ColorVariantType get() = ColorVariantType.SURFACE(this)
/**
 * Alpha bits are dropped. For example, 0x80FF8000 gives "#FF8000".
 */
val Int.toHexColor
    get() = String.format("#%02X%02X%02X",
        (this shr 16) and 0xFF,
        (this shr 8) and 0xFF,
        this and 0xFF)


val ColorVariantType.v0
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v0
        is ColorVariantType.SURFACE -> this.variations.v0
    }

val ColorVariantType.v100
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v100
        is ColorVariantType.SURFACE -> this.variations.v100
    }

val ColorVariantType.v200
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v200
        is ColorVariantType.SURFACE -> this.variations.v200
    }

val ColorVariantType.v300
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v300
        is ColorVariantType.SURFACE -> this.variations.v300
    }

val ColorVariantType.v400
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v400
        is ColorVariantType.SURFACE -> this.variations.v400
    }

val ColorVariantType.v500
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v500
        is ColorVariantType.SURFACE -> this.variations.v500
    }

val ColorVariantType.v600
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v600
        is ColorVariantType.SURFACE -> this.variations.v600
    }

val ColorVariantType.v700
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v700
        is ColorVariantType.SURFACE -> this.variations.v700
    }

val ColorVariantType.v800
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v800
        is ColorVariantType.SURFACE -> this.variations.v800
    }

val ColorVariantType.v900
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v900
        is ColorVariantType.SURFACE -> this.variations.v900
    }

val ColorVariantType.v1000
    get() = when(this){
        is ColorVariantType.THEME -> this.variations.v1000
        is ColorVariantType.SURFACE -> this.variations.v1000
    }


fun Int.toColorHSLTriple(): Triple<Float, Float, Float> {
    val hslTriple = FloatArray(3)
    ColorUtils.RGBToHSL(Color.red(this), Color.green(this), Color.blue(this), hslTriple)
    return Triple(hslTriple[0], hslTriple[1], hslTriple[2])
}



fun Int.toSurfaceColorVariations(): List<Int> {
    return toColorHSLTriple().generateSurfaceColorVariations().map { it.hslTripleToColorInt() }
}

fun Int.toThemeColorVariations(): List<Int> {
    return toColorHSLTriple().generateThemeColorVariations().map { it.hslTripleToColorInt() }
}

/**
 * Hue, saturation and lightness are truncated. For example, a saturation of 0.505 shows as 50%.
 */
fun Int.colorIntToHslString(): String {
    val hslTriple = FloatArray(3)
    ColorUtils.RGBToHSL(Color.red(this), Color.green(this), Color.blue(this), hslTriple)
    return "hsl(${hslTriple[0].toInt()}, ${(hslTriple[1] * 100).toInt()}%, ${(hslTriple[2] * 100).toInt()}%)"
}

/**
 * Extension method to convert an HSL triple back to an opaque color Integer
 */
fun Triple<Float, Float, Float>.hslTripleToColorInt(): Int {
    // Converting HSL to RGB part
    val hslArray = floatArrayOf(first, second, third)
    val hueh = hslArray[0]
    val s = hslArray[1]
    val l = hslArray[2]
    // Standard HSL to RGB: c is the chroma, x the middle component and m the lightness offset. For
    // example, hsl(0, 1, 0.5) gives c=1, x=0, m=0, so pure red 255.
    val c = (1.0F - abs(2.0F * l - 1.0F)) * s
    val x = (1.0F - abs(hueh / 60.0F % 2.0F - 1.0F)) * c
    val m = l - 0.5F * c
    var r: Float
    var g: Float
    var b: Float
    // Each 60-degree sector fixes which channel gets c, x or 0. A hue of 360 lands in sector 6 and
    // is treated like sector 5. A hue of 420 or more, or -60 or less, gives black.
    when ( hueh.toInt() / 60) {
        0 -> {
            r = (c + m) * 255.0F
            g = (x + m) * 255.0F
            b = m * 255.0F
        }
        1 -> {
            r = (x + m) * 255.0F
            g = (c + m) * 255.0F
            b = m * 255.0F
        }
        2 -> {
            r = m * 255.0F
            g = (c + m) * 255.0F
            b = (x + m) * 255.0F
        }
        3 -> {
            r = m * 255.0F
            g = (x + m) * 255.0F
            b = (c + m) * 255.0F
        }
        4 -> {
            r = (x + m) * 255.0F
            g = m * 255.0F
            b = (c + m) * 255.0F
        }
        5, 6 -> {
            r = (c + m) * 255.0F
            g = m * 255.0F
            b = (x + m) * 255.0F
        }
        else -> {
            g = 0.0F
            b = 0.0F
            r = 0.0F
        }
    }

    // Each channel is rounded and clamped to 0..255. The alpha is then masked off, and
    // parseColor returns the color fully opaque.
    val finalHexColor = String.format("#%06X",
        Color.rgb(Math.round(r).coerceIn(0, 255),
            Math.round(g).coerceIn(0, 255),
            Math.round(b).coerceIn(0, 255)) and 16777215)
    return Color.parseColor(finalHexColor)
}

/**
 * This method generates 11 lightness variations of a surface color. Light colors step evenly
 * from black up to their own lightness, dark colors step evenly from white down to it.
 * @receiver hsl triple of the colorInt
 * @return the 11 hsl triples, the last one having the lightness of the color passed.
 */
fun Triple<Float, Float, Float>.generateSurfaceColorVariations(): List<Triple<Float, Float, Float>> {
    val hue = first
    val saturation = second
    val luminance = third
    val l = luminance * 100
    // Exactly 50 counts as light. At lightness 80 the step is 8, giving 0, 8, …, 80. At lightness
    // 30 the step is 7, giving 100, 93, …, 30.
    val step: Float = if(l >= 50){
        (l - 0f) / 10
    }else{
        (100f - l) / 10
    }
    val triples = mutableListOf<Triple<Float, Float, Float>>()

    if(l >= 50) {
        for(i in 0 .. 10) {
            val offsetValue = (10 - i)
            val value = (l - (offsetValue * step))
            triples.add(Triple(hue, saturation,  value / 100))
        }
    }
    else {
        for (i in 0 .. 10) {
            val offsetValue = (10 - i)
            val value = ((offsetValue * step) + l)
            triples.add(Triple(hue, saturation, value / 100))
        }
    }

    return triples
}

private const val LOWLIGHT_THRESHOLD = 0.15f
private const val HIGHLIGHT_THRESHOLD = 0.97f

/**
 * This method generates 11 variations of a theme color: 5 lighter tones, the color itself and
 * 5 darker tones, ordered from the lightest to the darkest. Lightness values falling into the
 * extreme ranges are clamped to the thresholds.
 * @receiver hsl triple of the colorInt
 * @return the 11 hsl triples.
 */
fun Triple<Float, Float, Float>.generateThemeColorVariations(): List<Triple<Float, Float, Float>> {
    val hue = first
    val saturation = second
    val luminance = third
    // At lightness 0.5, step1 is 0.094, so the lighter tones run 0.97 down to 0.594. Step2 is
    // 0.07, so the darker tones run 0.43 down to 0.15.
    val step1 = (HIGHLIGHT_THRESHOLD - luminance) / 5f
    val step2 = (luminance - LOWLIGHT_THRESHOLD) / 5f
    val triples = mutableListOf<Triple<Float, Float, Float>>()
    for (i in 0..4) {
        val offsetValue = (5 - i)
        var value = luminance +(offsetValue * step1)
        // Above a lightness of 0.97 or below 0.15 the step on that side turns negative, and all of
        // that side's tones collapse to the threshold.
        if (value in 0f..LOWLIGHT_THRESHOLD) value = LOWLIGHT_THRESHOLD else if (value in HIGHLIGHT_THRESHOLD..1f) value = HIGHLIGHT_THRESHOLD
        triples.add(Triple(hue, saturation, value))
    }
    // The middle entry is the input triple itself and is never clamped.
    triples.add(this)

    for (i in 1..5) {
        var value = luminance - (i * step2)
        if (value in 0f..LOWLIGHT_THRESHOLD) value = LOWLIGHT_THRESHOLD else if (value in HIGHLIGHT_THRESHOLD..1f) value = HIGHLIGHT_THRESHOLD
        triples.add(Triple(hue, saturation, value))
    }
    return triples
}

/**
 * The colour as a CSS-style "rgba(r, g, b, a)" string, alpha from 0 to 1, for logs.
 */
fun Int.rgbaV(): String =
    "rgba(${Color.red(this)}, ${Color.green(this)}, ${Color.blue(this)}, ${"%.2f".format(Color.alpha(this) / 255f)})"
