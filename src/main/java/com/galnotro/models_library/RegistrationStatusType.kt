/*
 * Registration states from not registered yet through cancellation in progress to cancelled, plus
 * undefined.
 */
package com.galnotro.models_library

enum class RegistrationStatusType {
    not_registered_yet,
    registered,
    cancellation_in_progress,
    cancelled,
    undefined
}
