package app.core

import com.galnotro.connectivity_library.AuthStateManager

/**
 * getCurrent is called on each invocation, not once when this value is created.
 */
val authStateProvider = { AuthStateManager.getCurrent() }
