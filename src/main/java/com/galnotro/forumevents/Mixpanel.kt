/*
 * Holds the app's single Mixpanel client and hands out event builders. The client's token is
 * Base64-decoded from a native-library value, and the client is built on first access.
 * identifyUser ties the current user's id to the client and to its people profile, then writes the
 * profile fields.
 */
package com.galnotro.forumevents

import app.core.MixpanelEventBuilder
import android.util.Base64
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.models_library.MixpanelEvent
import org.json.JSONArray
import java.util.Date
import keyslib.KeysLib

object Mixpanel {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the library is
     * loaded before instance reads the key below.
     */
    init {
        KeysLib.loadLibrary()
    }

    @JvmField
    val instance: MixpanelAPI = run {
        val token = String(Base64.decode(getNativeProdKey(), Base64.DEFAULT))
        // Uses App.instance as context, so App must exist before Mixpanel is first touched.
        MixpanelAPI.getInstance(App.instance, token)
    }

    @JvmStatic
    fun createEventBuilder(event: MixpanelEvent): MixpanelEventBuilder {
        return MixpanelEventBuilder(event)
    }

    /**
     * Does nothing without a current user or userId; any exception thrown inside is caught and
     * dropped.
     */
    fun identifyUser() {
        try {
            CurrentUserManagement.currentUser?.let { user ->
                user.userId?.let { userId ->
                    instance.identify(userId)
                    instance.people?.let {
                        it.identify(userId)
                        // The backslash only escapes the Kotlin template, so the property sent is
                        // $last_login, refreshed with the current time on each call.
                        it.set("\$last_login", Date())
                        // union adds Forum Live to the Platforms list property without duplicating
                        // it on repeat calls.
                        it.union("Platforms", JSONArray().put("Forum Live"))
                        it.set("id", userId)
                        it.set("forumStaff", user.userForumStaff)
                        it.set("Organisation primary community", user.userPrimaryOrganizationCommunityName)
                        it.set("Organisation id", user.userPrimaryOrganization)
                        it.set("Roles", user.userRoles?.joinToString())
                        it.set("Profile", user.toplink_account_profile)
                        it.set("SI Subscription", user.userSiSubscriptionLevel)
                    }
                }
            }
        } catch (exception: Exception) {
        }
    }

    private fun getNativeProdKey(): String = KeysLib.getNativeProdKey()
}
