package app.theme

/** The colour names of the bilateral detail (written from its callers), from the AppTheme palette. */
object ColorV2 {
    val ColorContentDefaultInvert = AppTheme.colors.textPrimary
    val ColorContentLow = AppTheme.colors.textSecondary
    val ColorContentOnAccent = AppTheme.colors.onAccent
    val ColorSurfaceAccent = AppTheme.colors.accent
    val ColorSurfaceLow = AppTheme.colors.mist
}
