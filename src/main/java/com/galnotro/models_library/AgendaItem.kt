/*
 * Models one agenda entry as a flat set of fields where only id is required, every other reference
 * defaults to null and both flags default to false.
 */
package com.galnotro.models_library

/**
 * Start, end, timezone offset and duration stay raw strings, so this class parses or compares none
 * of them itself.
 */
class AgendaItem(
        val id: String,
        val name: String? = null,
        val description: String? = null,
        val startDatetime: String? = null,
        val endDatetime: String? = null,
        val timezone: String? = null,
        val timezoneOffset: String? = null,
        val recordType: String? = null,
        val type: String? = null,
        val event: Event? = null,
        val fullLocation: String? = null,
        val roles: List<Role>? = null,
        val status: String? = null,
        val signupRequired: Boolean = false,
        val cancelled: Boolean = false,
        val entityType: String? = null,
        val duration: String? = null,
        val actions: List<String>? = null,
        val room: Room? = null,
        val roomId: String? = null,
        val roomName: String? = null,
)
