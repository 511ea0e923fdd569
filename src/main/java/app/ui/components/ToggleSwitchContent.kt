/*
 * Composable body that builds a modifier from the background color and calls j0.m2_2.e. It passes
 * the current checked value, a remembered dismiss callback, the menu offset and a
 * DropdownMenuContent body for the items.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.g6_2

class ToggleSwitchContent(
    private val checkedState: MutableState<Boolean>,
    private val backgroundColor: Long,
    private val flag: Boolean,
    private val changedFlags: Int,
    private val menuOffset: Long,
    private val items: List<MenuItemData>
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {

        // Skips the body when the masked changed bits equal 2 and the composer allows skipping.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val checked = checkedState
            val selectedValue = checked.value
            val modifier = androidx.compose.foundation.a_2.e(Modifier, backgroundColor, f1.m0_2.a)
            val padded = androidx.compose.foundation.layout.a_2.B(modifier, 2f)

            p1.startReplaceableGroup(1157296644)
            // The dismiss callback from g6_2.r is built when checkedState changes or nothing is
            // remembered yet; otherwise the remembered one is reused.
            val removed = p1.changed(checked)
            val existing = p1.rememberedValue()
            val onDismiss = if (removed || existing == Composer.Empty) g6_2.r(checked, 17, p1) else existing
            p1.endReplaceableGroup()
            // The changed mask moves bits 7 to 9 of changedFlags into bits 10 to 12 and sets
            // 0x180000. For changedFlags 0x80 it is 0x400 or 0x180000, giving 0x180400.
            j0.m2_2.e(
                selectedValue,
                onDismiss as () -> Unit,
                padded,
                menuOffset,
                null,
                null,
                rp.a0_2.B(p1, -2067179951, DropdownMenuContent(items, flag, checked, changedFlags)),
                p1,
                changedFlags shl 3 and 0x1c00 or 0x180000,
                48
            )
        }
    }

}
