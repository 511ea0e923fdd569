/*
 * Opens the info web page when the info button is tapped, building its URL from the global
 * user-interface configuration, the session's preferred language and the widget's theme colours.
 * Each missing prerequisite (no Pointr instance, no UI configuration, or a blank info URL) is
 * logged and ends the handler early. Only when all three are present is the page shown in the
 * widget.
 */
package com.brabevel.core.map.handlers

import android.net.Uri
import android.widget.ImageView
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.events_listeners.InfoButtonEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.extensions.colorIntToHslString

open class InfoButtonEventsHandler : InfoButtonEventsListener {

    override fun onInfoButtonClicked(
        mapWidget: PTRMapWidgetFragment,
        infoButton: ImageView
    ) {
        val pointr = Pointr.getPointr() ?: run {
            Plog.e("Pointr is not initialized")
            return
        }

        val uiConfig = pointr
            .configurationManager
            ?.globalConfiguration
            ?.userInterfaceConfiguration
            ?: run {
                Plog.e("User interface configuration is not provided")
                return
            }

        val infoPageUrl = uiConfig
            .infoPageUrl
            .takeIf { it.isNotBlank() }
            ?: run {
                Plog.e("Info page URL is not provided")
                return
            }

        // A missing user manager, session or language yields an empty string, so the lang
        // parameter is still appended, just without a value.
        val language = pointr
            .userManager
            ?.currentUserSession
            ?.preferredLanguage
            .orEmpty()

        val theme = PTRMapWidgetFragment.theme

        // appendQueryParameter encodes each value and adds it after any query the configured URL
        // already has; colours are sent as HSL strings from the theme read on the fragment class,
        // not on this widget.
        val uri = Uri.parse(infoPageUrl)
            .buildUpon()
            .appendQueryParameter("clientName", mapWidget.appTitle)
            .appendQueryParameter("lang", language)
            .appendQueryParameter("supportEmail", uiConfig.supportEmail)
            .appendQueryParameter("logoUrl", uiConfig.appLogoUrl)
            .appendQueryParameter("v", "8.14.0")
            .appendQueryParameter("termsAndConditionsUrl", uiConfig.termsAndConditionsUrl)
            .appendQueryParameter("privacyPolicyUrl", uiConfig.privacyPolicyUrl)
            .appendQueryParameter("theme800", theme.themeColor.v800.colorIntToHslString())
            .appendQueryParameter("theme500", theme.themeColor.v500.colorIntToHslString())
            .appendQueryParameter("foreground100", theme.foregroundColor.v100.colorIntToHslString())
            .appendQueryParameter("foreground500", theme.foregroundColor.v500.colorIntToHslString())
            .appendQueryParameter("foreground700", theme.foregroundColor.v700.colorIntToHslString())
            .appendQueryParameter("mode", "default")
            .appendQueryParameter("platform", "android")
            .build()

        mapWidget.showWebPage(uri)
    }
}
