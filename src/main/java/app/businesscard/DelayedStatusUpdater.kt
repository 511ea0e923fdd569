package app.businesscard

import app.compose.screens.MyBusinessCardRoute
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStatusUpdater(val navController: NavController?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Navigates only after 50 ms; a null navController, or cancellation during the wait, skips
        // navigation.
        delay(50L)
        if (navController != null) {
            navController.navigate(MyBusinessCardRoute(true).path)
        }
    }
}
