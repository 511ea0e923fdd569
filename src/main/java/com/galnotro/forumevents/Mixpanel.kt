package com.galnotro.forumevents

import app.core.MixpanelEventBuilder
import android.util.Base64
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.models_library.MixpanelEvent
import org.json.JSONArray
import java.util.Date

object Mixpanel {
    /**
     * Init blocks and property initialisers run in the order they are written, so the library is
     * loaded before instance calls getNativeProdKey.
     */
    init {
        System.loadLibrary("keyslib")
    }

    val instance: MixpanelAPI = run {
        // The native value is Base64 text, and the decoded bytes form the token.
        val token = String(Base64.decode(getNativeProdKey(), Base64.DEFAULT))
        MixpanelAPI.getInstance(App.instance, token)
    }

    fun createEventBuilder(event: MixpanelEvent): MixpanelEventBuilder {
        return MixpanelEventBuilder(event)
    }

    /**
     * Does nothing when there is no current user or no userId. Any exception is discarded.
     */
    fun identifyUser() {
        try {
            CurrentUserManagement.currentUser?.let { user ->
                user.userId?.let { userId ->
                    instance.identify(userId)
                    instance.people?.let {
                        it.identify(userId)
                        it.i(Date())
                        // A union adds "Forum Live" to the list without creating duplicates.
                        it.union("Platforms", JSONArray().put("Forum Live"))
                        it.g(userId, "id")
                        it.g(user.userForumStaff, "forumStaff")
                        it.g(user.userPrimaryOrganizationCommunityName, "Organisation primary community")
                        it.g(user.userPrimaryOrganization, "Organisation id")
                        it.g(user.userRoles?.joinToString(), "Roles")
                        it.g(user.userProfileType, "Profile")
                        it.g(user.userSiSubscriptionLevel, "SI Subscription")
                    }
                }
            }
        } catch (exception: Exception) {
        }
    }

    private external fun getNativeProdKey(): String
}
