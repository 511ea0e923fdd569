package app.ui

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The top system bar's height, provided by NotificationHelper2.RenderContent. */
val LocalTopSystemBarPadding = compositionLocalOf<Dp> { 0.dp }

/** The bottom system bar's height, provided by NotificationHelper2.RenderContent. */
val LocalBottomSystemBarPadding = compositionLocalOf<Dp> { 0.dp }
