package app.home

import androidx.compose.runtime.Composable

/**
 * The graph's ScreenSingletons index 1 (ComposeDestination.openScreen), written from that call. What it
 * shows the tree holds nowhere and no job reaches it, so no route registers it (the welcome and help
 * centre routes keep their titles, README) and it draws nothing.
 */
@Composable
fun OpenScreen() {
}
