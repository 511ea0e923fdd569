/*
 * Button row content that shows only the text OK.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object OkButtonContent {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text("OK")
    }
}
