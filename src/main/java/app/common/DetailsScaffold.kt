package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.theme.AppTheme

/** A detail screen's frame (written from its callers): the content on the background, with its dialogs over it. */
@Composable
fun DetailsScaffold(navController: NavController, dialogs: @Composable () -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        content()
        dialogs()
    }
}
