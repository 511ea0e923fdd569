/*
 * Draws a sideways-scrolling row of chips whose selection lives in a MutableState owned by the
 * caller. Reading selected.value here makes the row redraw whenever that value changes, whether a
 * tap here or the caller's code set it.
 */
package app.calendar2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.components.ChipItem

/**
 * A row of chips (written from ProgrammeContent's call): the chip whose name [selected] holds is
 * drawn selected; a tap selects the chip and runs its action.
 */
@Composable
fun ChipGroup(chips: List<ChipItem>, modifier: Modifier, selected: MutableState<Any?>) {
    // The row scrolls horizontally, so any number of chips fits on one line without wrapping.
    Row(
        modifier.horizontalScroll(rememberScrollState()).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Selection is matched by name with ==, so chips that share a name are drawn selected
        // together.
        chips.forEach { chip ->
            val isSelected = chip.name == selected.value
            Text(
                chip.text,
                Modifier.clip(RoundedCornerShape(16.dp))
                    .background(if (isSelected) AppTheme.colors.primary else AppTheme.colors.divider)
                    .clickable {
                        // The name is stored before the chip's action runs, so the action and the
                        // next redraw already see this chip as selected.
                        selected.value = chip.name
                        chip.onClick()
                    }
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                color = if (isSelected) AppTheme.colors.onAccent else AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
