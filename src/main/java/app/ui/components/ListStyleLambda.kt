/*
 * Replays a TabRow call with the stored options, modifier, selected index, elevation and six
 * colors each time it is invoked with a composer. selectedIndex is forwarded with no range check
 * against options. The caller's flags are dropped, and changed gets bit 0 set before passing
 * through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar2.TabRow
import kotlin.jvm.internal.Lambda

class ListStyleLambda(
    val options: List<*>,
    val modifier: androidx.compose.ui.Modifier,
    val selectedIndex: Int,
    val elevation: Float,
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val disabledColor: Long,
    val selectedColor: Long,
    val focusedColor: Long,
    val changed: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        TabRow(
            options,
            modifier,
            selectedIndex,
            elevation,
            containerColor,
            contentColor,
            borderColor,
            disabledColor,
            selectedColor,
            focusedColor,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
