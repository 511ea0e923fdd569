package app.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A sheet's main action button (written from FilterSheet's calls). */
object ActionButtons {
    /**
     * A full-width button labelled [text], enabled while [enabled] holds true, showing a spinner
     * while [loading]; colours are packed Color values (0: the theme's accent and text on it).
     */
    @JvmStatic
    @Composable
    fun showResultsButton(
        text: String,
        loading: Boolean = false,
        enabled: MutableState<Boolean>,
        backgroundColor: Long = 0L,
        contentColor: Long = 0L,
        onClick: () -> Unit,
    ) {
        val background = Color(backgroundColor.toULong()).takeIf { backgroundColor != 0L && it.isSpecified } ?: AppTheme.colors.accent
        val content = Color(contentColor.toULong()).takeIf { contentColor != 0L && it.isSpecified } ?: AppTheme.colors.onAccent
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            enabled = enabled.value && !loading,
            colors = ButtonDefaults.buttonColors(backgroundColor = background, contentColor = content),
        ) {
            if (loading) CircularProgressIndicator(color = content) else Text(text)
        }
    }
}
