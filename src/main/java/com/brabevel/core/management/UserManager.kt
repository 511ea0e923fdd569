/*
 * Declares the user session and the preferred-language setters, with listeners registering through
 * Advertiser.
 */
package com.brabevel.core.management

import android.app.Activity
import com.brabevel.core.management.interfaces.Advertiser
import java.util.Locale

/**
 * Holds the user's session and preferred language.
 */
public interface UserManager : Advertiser<UserManager.Listener> {

    /**
     * Listener interface for [UserManager].
     */
    public interface Listener : PTRListener

    public val currentUserSession: UserSession?

    public fun setPreferredLanguage(language: String, automaticallyUpdateLanguageResources: Boolean)

    public fun setPreferredLocale(locale: Locale, shouldUpdateResources: Boolean)

    /**
     * Same as the two-argument overload, but an Activity is also passed in with the update flag.
     */
    public fun setPreferredLocale(activity: Activity, locale: Locale, shouldUpdateLanguageResources: Boolean)
}
