package app.core

import androidx.compose.runtime.Composable
import app.compose.screens.LogOutScreen

/**
 * Stateless composable entry that shows only the log-out screen.
 */
object EmptyContentLambda {
    @Composable
    operator fun invoke() {
        LogOutScreen()
    }
}
