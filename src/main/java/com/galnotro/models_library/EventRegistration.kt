/*
 * Links an event id to an optional suggested registration type, null by default.
 */
package com.galnotro.models_library

class EventRegistration(val id: String, val suggested_registration: RegistrationType? = null) {
}
