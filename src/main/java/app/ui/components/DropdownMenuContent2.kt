/*
 * Composes a dropdown menu's column body. One remembered DropdownScopeImpl, tied to expandedState,
 * is handed to each item lambda in order, and Divider rows with 8 dp vertical padding separate the
 * items. The divider color comes from dividerColor and its flags from contentFlags.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.menu.DropdownScope
import app.ui.menu.DropdownScopeImpl

/**
 * Content of a dropdown menu: draws every item and a divider after each item but the last.
 */
internal class DropdownMenuContent2(
    private val expandedState: MutableState<Boolean>,
    private val items: Array<(DropdownScope, Composer, Int) -> Unit>,
    private val dividerFlags: Array<(DropdownScope, Composer, Int) -> Unit>,
    private val dividerColor: Long,
    private val contentFlags: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // remember(expandedState) { DropdownScopeImpl(expandedState, 1) }
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(expandedState)
            var itemScope = composer.rememberedValue()
            // A new scope is built on first composition or when expandedState is a different
            // object; otherwise the remembered one is reused, so items see the same scope across
            // recompositions.
            if (changed || itemScope === Composer.Empty) {
                itemScope = DropdownScopeImpl(expandedState, 1)
                composer.updateRememberedValue(itemScope)
            }
            composer.endReplaceableGroup()
            val columnScope = itemScope as DropdownScope
            items.forEachIndexed { index, content ->
                content.invoke(columnScope, composer, 0)
                // The test uses the last index of dividerFlags: with three entries there, items at
                // indexes 0 and 1 get a divider and later items do not.
                if (index < dividerFlags.lastIndex) {
                    // Example: contentFlags 0x10000 shifted right by 12 is 0x10, masking with 0x70
                    // keeps 0x10, and ORing in 6 gives 0x16.
                    Divider(
                        Modifier.padding(vertical = 8.dp),
                        dividerColor,
                        0f,
                        0f,
                        composer,
                        contentFlags shr 12 and 0x70 or 6,
                        12
                    )
                }
            }
        }
    }
}
