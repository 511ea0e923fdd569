/*
 * Resolves the seven colors of a UI theme, each as a ColorVariant built from a color string. Every
 * color getter checks a per-instance override first, then the theme section of the Pointr global
 * configuration, and then the built-in default constant, converting the chosen string on each
 * read. Overrides come from the secondary constructor or the setters, which convert the string
 * once and store the result. Foreground and background use surface variants, while the other five
 * use theme variants.
 */
package com.brabevel.core.map.models

import com.brabevel.core.configuration.ThemeConfiguration
import com.brabevel.core.management.Pointr
import com.brabevel.core.util.extensions.toSurfaceColorVariants
import com.brabevel.core.util.extensions.toThemeColorVariants

class PTRTheme() {

    companion object {

        /**
         * Hex strings used when there is neither an override nor a configured value; each is also
         * passed as the second argument of every conversion for its color.
         */
        const val DEFAULT_THEME_COLOR: String = "#346DF1"
        const val DEFAULT_FOREGROUND_COLOR: String = "#17191C"
        const val DEFAULT_BACKGROUND_COLOR: String = "#FFFFFF"
        const val DEFAULT_SUCCESS_COLOR: String = "#28CC7A"
        const val DEFAULT_ALERT_COLOR: String = "#FAB735"
        const val DEFAULT_DANGER_COLOR: String = "#E43458"
        const val DEFAULT_INFO_COLOR: String = "#42A5D7"

        /**
         * Built once when the companion is initialised; the getters below do not read these and
         * convert the constants again on each call.
         */
        val defaultThemeColor: ColorVariant = DEFAULT_THEME_COLOR.toThemeColorVariants(DEFAULT_THEME_COLOR)

        val defaultForegroundColor: ColorVariant = DEFAULT_FOREGROUND_COLOR.toSurfaceColorVariants(DEFAULT_FOREGROUND_COLOR)

        val defaultBackgroundColor: ColorVariant = DEFAULT_BACKGROUND_COLOR.toSurfaceColorVariants(DEFAULT_BACKGROUND_COLOR)

        val defaultSuccessColor: ColorVariant = DEFAULT_SUCCESS_COLOR.toThemeColorVariants(DEFAULT_SUCCESS_COLOR)

        val defaultAlertColor: ColorVariant = DEFAULT_ALERT_COLOR.toThemeColorVariants(DEFAULT_ALERT_COLOR)

        val defaultDangerColor: ColorVariant = DEFAULT_DANGER_COLOR.toThemeColorVariants(DEFAULT_DANGER_COLOR)

        val defaultInfoColor: ColorVariant = DEFAULT_INFO_COLOR.toThemeColorVariants(DEFAULT_INFO_COLOR)

        // Shared instance without custom colors, so it follows the global configuration
        val defaultTheme: PTRTheme = PTRTheme()
    }

    /**
     * Null means no override, so the matching getter falls through to configuration; no member
     * here sets a field back to null, so once set an override stays for the life of the instance.
     */
    private var customThemeColor: ColorVariant? = null
    private var customForegroundColor: ColorVariant? = null
    private var customBackgroundColor: ColorVariant? = null
    private var customSuccessColor: ColorVariant? = null
    private var customAlertColor: ColorVariant? = null
    private var customDangerColor: ColorVariant? = null
    private var customInfoColor: ColorVariant? = null

    /**
     * Calling this with any argument sets all seven overrides, so colors left at their default
     * strings are pinned to those defaults and stop following the global configuration. PTRTheme()
     * with no arguments selects the primary constructor instead and leaves every override null.
     */
    constructor(
        themeColorString: String = DEFAULT_THEME_COLOR,
        foregroundColorString: String = DEFAULT_FOREGROUND_COLOR,
        backgroundColorString: String = DEFAULT_BACKGROUND_COLOR,
        successColorString: String = DEFAULT_SUCCESS_COLOR,
        alertColorString: String = DEFAULT_ALERT_COLOR,
        dangerColorString: String = DEFAULT_DANGER_COLOR,
        infoColorString: String = DEFAULT_INFO_COLOR
    ) : this() {
        setThemeColor(themeColorString)
        setForegroundColor(foregroundColorString)
        setBackgroundColor(backgroundColorString)
        setSuccessColor(successColorString)
        setAlertColor(alertColorString)
        setDangerColor(dangerColorString)
        setInfoColor(infoColorString)
    }

    /**
     * Not cached: each read walks override, configuration and default again, so later
     * configuration changes show up. Example: with no override and a configuration whose
     * themeColor is null, this converts "#346DF1".
     */
    val themeColor: ColorVariant
        get() {
            customThemeColor?.let { return it }

            val themeColorString = getConfiguration()?.themeColor ?: DEFAULT_THEME_COLOR

            return themeColorString.toThemeColorVariants(DEFAULT_THEME_COLOR)
        }

    /**
     * Uses toSurfaceColorVariants, as backgroundColor does, unlike the five accent colors.
     */
    val foregroundColor: ColorVariant
        get() {
            customForegroundColor?.let { return it }

            val themeColorString = getConfiguration()?.foregroundColor ?: DEFAULT_FOREGROUND_COLOR

            return themeColorString.toSurfaceColorVariants(DEFAULT_FOREGROUND_COLOR)
        }

    val backgroundColor: ColorVariant
        get() {
            customBackgroundColor?.let { return it }

            val themeColorString = getConfiguration()?.backgroundColor ?: DEFAULT_BACKGROUND_COLOR

            return themeColorString.toSurfaceColorVariants(DEFAULT_BACKGROUND_COLOR)
        }

    val successColor: ColorVariant
        get() {
            customSuccessColor?.let { return it }

            val themeColorString = getConfiguration()?.successColor ?: DEFAULT_SUCCESS_COLOR

            return themeColorString.toThemeColorVariants(DEFAULT_SUCCESS_COLOR)
        }

    val alertColor: ColorVariant
        get() {
            customAlertColor?.let { return it }

            val themeColorString = getConfiguration()?.alertColor ?: DEFAULT_ALERT_COLOR

            return themeColorString.toThemeColorVariants(DEFAULT_ALERT_COLOR)
        }

    val dangerColor: ColorVariant
        get() {
            customDangerColor?.let { return it }

            val themeColorString = getConfiguration()?.dangerColor ?: DEFAULT_DANGER_COLOR

            return themeColorString.toThemeColorVariants(DEFAULT_DANGER_COLOR)
        }

    val infoColor: ColorVariant
        get() {
            customInfoColor?.let { return it }

            val themeColorString = getConfiguration()?.infoColor ?: DEFAULT_INFO_COLOR

            return themeColorString.toThemeColorVariants(DEFAULT_INFO_COLOR)
        }

    /**
     * Yields null when getPointr() or any link in the chain is null, which sends every getter
     * without an override to its default constant.
     */
    fun getConfiguration(): ThemeConfiguration? {
        return Pointr.getPointr()?.configurationManager?.globalConfiguration?.themeConfiguration
    }

    /**
     * Converts immediately and replaces any earlier override; each setter below follows this
     * pattern with its own conversion and default.
     */
    fun setThemeColor(colorString: String) {
        this.customThemeColor = colorString.toThemeColorVariants(DEFAULT_THEME_COLOR)
    }

    fun setForegroundColor(colorString: String) {
        this.customForegroundColor = colorString.toSurfaceColorVariants(DEFAULT_FOREGROUND_COLOR)
    }

    fun setBackgroundColor(colorString: String) {
        this.customBackgroundColor = colorString.toSurfaceColorVariants(DEFAULT_BACKGROUND_COLOR)
    }

    fun setSuccessColor(colorString: String) {
        this.customSuccessColor = colorString.toThemeColorVariants(DEFAULT_SUCCESS_COLOR)
    }

    fun setAlertColor(colorString: String) {
        this.customAlertColor = colorString.toThemeColorVariants(DEFAULT_ALERT_COLOR)
    }

    fun setDangerColor(colorString: String) {
        this.customDangerColor = colorString.toThemeColorVariants(DEFAULT_DANGER_COLOR)
    }

    fun setInfoColor(colorString: String) {
        this.customInfoColor = colorString.toThemeColorVariants(DEFAULT_INFO_COLOR)
    }
}
