/*
 * Two color wrappers whose eleven-shade ColorVariant is computed once, at construction, from the
 * theme or surface lightness ramp.
 */
package com.brabevel.core.util.extensions

import com.brabevel.core.map.models.ColorVariant

sealed class ColorVariantType{
    class THEME(color: Int): ColorVariantType(){
        val variations: ColorVariant = ColorVariant(color.toThemeColorVariations())
    }
    class SURFACE(color: Int): ColorVariantType(){
        val variations: ColorVariant = ColorVariant(color.toSurfaceColorVariations())
    }
}
