/*
 * Declares the full palette a theme must supply: background, border and separator colors, primary
 * tones, named accent colors with lighter variants, a graded set of text colors, text colors for
 * use on white, and gray tones and surfaces. Each property is a read-only Compose Color, so an
 * implementation only has to provide values.
 */
package com.galnotro.chat_library.ui.theme

import androidx.compose.ui.graphics.Color

interface AppColorThemeSet {
    val mainBackground: Color
    val secondaryBackground: Color
    val tertiaryBackground: Color
    val border: Color
    val separator: Color

    val primary: Color
    val lightPrimary: Color
    val veryLightPrimary: Color

    val green: Color
    val lightGreen: Color

    val orange: Color
    val lightOrange: Color

    val red: Color
    val lightRed: Color
    val redText: Color

    val blue: Color
    val lightBlue: Color

    val mainText: Color
    val secondaryText: Color
    val standaloneText: Color
    val tertiaryText: Color
    val quaternaryText: Color
    val placeholderText: Color
    val orangeText: Color
    val linkText: Color

    val yellow: Color
    val black: Color
    val white: Color
    val whiteMainText: Color
    val whiteSecondaryText: Color
    val whiteTertiaryText: Color
    val whiteQuaternaryText: Color

    val gray: Color
    val lightGray: Color
    val veryLightGray: Color

    val lightGraySurface: Color
    val veryLightGraySurface: Color

}
