/*
 * Shows the caller's content in a dialog that closes on back press or on a tap outside, and both
 * report through onClose. The body fills the dialog with the theme's surface colour, with only the
 * top corners rounded. The content sits in a full-width column, 24 dp below the top and centred
 * horizontally.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.galnotro.chat_library.ui.theme.WEFTheme

@Composable
fun SendBirdDialog(onClose: () -> Unit, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Converts the display height from pixels to dp, for example 2400 px at density 3.0 gives
    // 800.dp.
    val screenHeight =( context.resources.displayMetrics.heightPixels / density.density).dp
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(WEFTheme.colors.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The full-width box lets the content measure itself against the dialog's whole
                // width.
                Box(modifier = Modifier.fillMaxWidth()) {
                    content()
                }
            }
        }
    }
}
