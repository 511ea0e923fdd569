package app.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.ui.sheets.SheetActions

/**
 * The session detail's frame (written from its caller): the top bar over the content, which gets
 * the screen's sheet actions.
 */
@Composable
fun SessionDetailScaffold(
    navController: NavController,
    topBar: @Composable () -> Unit,
    content: @Composable (SheetActions) -> Unit,
) {
    val sheetActions = remember(navController) { SheetActions() }
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) { topBar() }
        Box(Modifier.fillMaxSize().padding(horizontal = 20.dp)) { content(sheetActions) }
    }
}
