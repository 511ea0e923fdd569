/*
 * Renders a labelled action either as a full-width dropdown menu item on the app background colour
 * (kind 0) or as a header action button through showActionButton.
 */
package app.events.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

class MenuOrHeaderContent(
    private val kind: Int,              // 0 = dropdown menu item, 1 = header bar action
    private val action: (() -> Unit)?,
    private val label: String,
    private val resId: Int
) {

    @Composable
    fun show() {
        // Any kind other than 0 takes the header branch, which draws nothing when action is null.
        when (kind) {
            0 -> {
                val modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .background(appColors().background, RectangleShape)
                // Keyed on action, the click lambda is reused across recompositions until action
                // changes; a null action makes the click do nothing.
                val onClick = remember(action) { { action?.invoke() } }
                DropdownMenuItem(
                    onClick = onClick,
                    modifier = modifier
                ) {
                    Text(text = label)
                }
            }
            else -> if (action != null) showActionButton(label, action)
        }
    }
}
