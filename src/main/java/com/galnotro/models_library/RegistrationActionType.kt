/*
 * Registration actions a user can take, with none and undefined as separate constants.
 */
package com.galnotro.models_library

enum class RegistrationActionType {
    register,
    cancel,
    none,
    undefined
}
