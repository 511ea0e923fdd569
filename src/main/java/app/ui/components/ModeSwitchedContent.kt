/*
 * Stores one set of arguments shared by three JsonUtils option composables, which all take the
 * same parameters, and replays it into the one picked by kind.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import net.JsonUtils

/**
 * Restart lambda that re-invokes one of three option composables, chosen by [kind].
 */
internal class ModeSwitchedContent(
    private val label: String,
    private val enabled: Boolean,
    private val flag: MutableState<Boolean>,
    private val onCancel: () -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // kind 0 selects OptionRow and 1 selects OptionCard; any other value, for example 2 or -1,
        // falls through to OptionTile. Each branch ORs 1 into changedFlags before
        // updateChangedFlags.
        when (kind) {
            0 -> JsonUtils.OptionRow(
                label,
                enabled,
                flag,
                onCancel,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            1 -> JsonUtils.OptionCard(
                label,
                enabled,
                flag,
                onCancel,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            else -> JsonUtils.OptionTile(
                label,
                enabled,
                flag,
                onCancel,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )
        }
    }
}
