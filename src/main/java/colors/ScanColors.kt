package colors

import androidx.compose.ui.graphics.Color

/** Colours of the badge scan card (NfcScanActivity), from the app's palette. */
val CardBackground = Color(0xFFFFFFFF)
val TitleColor = Color(0xFF141414)
val TextColor = Color(0xFF33363D)
val ButtonBackground = Color(0xFFEBEBEB)
