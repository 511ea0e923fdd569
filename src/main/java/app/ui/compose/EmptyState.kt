package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ui.EmptyStateView
import app.theme.AppTheme

/** An empty list's picture and text (written from its caller, the cards list): the calendar's empty state without an action. */
@Composable
fun EmptyState(imageRes: Int, text: String, modifier: Modifier = Modifier) {
    EmptyStateView(modifier.fillMaxSize(), imageRes, text, {}, AppTheme.colors.emptyStateText)
}
