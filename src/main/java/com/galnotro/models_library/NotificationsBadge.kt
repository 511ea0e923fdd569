package com.galnotro.models_library

/**
 * Number of unread notifications.
 */
class NotificationsBadge(val count: Int? = null)
