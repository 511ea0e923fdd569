/*
 * Holds eleven shades of one color, v0 to v1000, with v500 as the base; the shades come from
 * either constructor.
 */
package com.brabevel.core.map.models

import com.brabevel.core.util.extensions.rgbaV

data class ColorVariant internal constructor(
    val v0: Int, val v100: Int, val v200: Int, val v300: Int, val v400: Int, val v500: Int,
    val v600: Int, val v700: Int, val v800: Int, val v900: Int, val v1000: Int
)
{
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val baseColor = v500

    /**
     * Takes items 0 to 10 in order; a shorter list throws IndexOutOfBoundsException, and extra
     * items are ignored.
     */
    internal constructor(variants: List<Int>) : this(
        variants[0],
        variants[1],
        variants[2],
        variants[3],
        variants[4],
        variants[5],
        variants[6],
        variants[7],
        variants[8],
        variants[9],
        variants[10]
    )

    override fun toString(): String {
        return """
    Variants are: 
    v0: ${v0.rgbaV()}
    v100: ${v100.rgbaV()}
    v200: ${v200.rgbaV()}
    v300: ${v300.rgbaV()}
    v400: ${v400.rgbaV()}
    v500: ${v500.rgbaV()}
    v600: ${v600.rgbaV()}
    v700: ${v700.rgbaV()}
    v800: ${v800.rgbaV()}
    v900: ${v900.rgbaV()}
    v1000: ${v1000.rgbaV()}""".trimIndent()
    }
}
