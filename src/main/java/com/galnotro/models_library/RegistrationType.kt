/*
 * Registration kinds, legacy or open, with none and undefined as separate constants.
 */
package com.galnotro.models_library

enum class RegistrationType {
    legacy,
    open,
    none,
    undefined
}
