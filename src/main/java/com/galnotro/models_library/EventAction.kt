/*
 * Mutable pairing of an event id, registration action and registration status.
 */
package com.galnotro.models_library

class EventAction(var id: String, var action: RegistrationActionType, var status: RegistrationStatusType)
