/*
 * Theme value providers: mode 0 returns the dark color scheme, any other mode the typography.
 */
package app.theme

class ProviderLambda(
    val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> AppColors.DarkScheme
            else -> AppTypography.typography
        }
    }

    companion object {
        @JvmField
        val darkColorScheme = ProviderLambda(0)

        @JvmField
        val typography = ProviderLambda(1)
    }

}
