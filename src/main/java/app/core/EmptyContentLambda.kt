/*
 * Composable that shows LogOutScreen, passing it the current composer and 0.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.compose.screens.LogOutScreenKt

object EmptyContentLambda {
    @Composable
    operator fun invoke() {
        LogOutScreenKt.LogOutScreen(currentComposer, 0)
    }
}
