package app.participants

import android.app.Activity
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.theme.AppTheme

/*
 * Pieces of my profile (MyProfileScreen), written from their calls there: the menu rows, the status
 * bar the screen asks for, and the colours the screen's Java code draws with.
 */

/** A menu row of my profile: an icon, the entry's title and a trailing icon; a tap runs [onClick]. */
@Composable
fun MenuRow(modifier: Modifier, icon: Int?, text: String, trailing: @Composable () -> Unit, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (icon != null) Icon(painterResource(icon), contentDescription = null, tint = AppTheme.colors.iconTint)
        Text(text, Modifier.weight(1f), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        trailing()
    }
}

/** Dark status bar icons ([light] bar) while the screen of [view] shows. */
@Composable
fun LightStatusBar(view: View, light: Boolean) {
    SideEffect {
        (view.context as? Activity)?.window?.let { WindowCompat.getInsetsController(it, view).isAppearanceLightStatusBars = light }
    }
}

/** The theme colours my profile's and a participant's profile's Java code draw with, as packed values. */
object ProfileColors {
    @JvmStatic
    fun background(): Long = AppTheme.colors.background.value.toLong()

    @JvmStatic
    fun text(): Long = AppTheme.colors.textPrimary.value.toLong()

    @JvmStatic
    fun secondaryText(): Long = AppTheme.colors.textSecondary.value.toLong()

    @JvmStatic
    fun accent(): Long = AppTheme.colors.buttonBackground.value.toLong()

    @JvmStatic
    fun onAccent(): Long = AppTheme.colors.onAccent.value.toLong()
}
