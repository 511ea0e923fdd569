package app.ui.fab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** One entry of a speed dial: its label and its action. */
class SpeedDialItem(val label: String, val onClick: () -> Unit)

/**
 * A speed dial's entries (written from ProgrammeContent's call): while [expanded] holds true and
 * [visible], its [items] show as buttons of [color], moved by [offset]; a tap closes the dial and runs
 * the entry.
 */
@Composable
fun SpeedDialButton(color: Color, items: List<SpeedDialItem>, offset: DpOffset, visible: Boolean, expanded: MutableState<Any?>) {
    if (!visible || expanded.value != true || items.isEmpty()) return
    Column(
        Modifier.offset(offset.x, offset.y),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items.forEach { item ->
            Text(
                item.label,
                Modifier.clip(RoundedCornerShape(20.dp)).background(color)
                    .clickable {
                        expanded.value = false
                        item.onClick()
                    }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = AppTheme.colors.onAccent,
                style = AppTheme.typography.body,
            )
        }
    }
}
