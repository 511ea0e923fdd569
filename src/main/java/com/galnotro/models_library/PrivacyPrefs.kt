/*
 * Holds five visibility and notification flags, each false by default, so a flag not given reads
 * as off.
 */
package com.galnotro.models_library

data class PrivacyPrefs (
        val sessionAttendanceVisible: Boolean = false,
        val notificationsMessagesVisible: Boolean = false,
        val emailNotificationsOfNewMessages: Boolean =  false,
        val notificationsFollowersVisible: Boolean = false,
        val notificationsSessionChangesVisible: Boolean = false,
)
