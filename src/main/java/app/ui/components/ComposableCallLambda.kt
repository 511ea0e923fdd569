/*
 * Holds every argument of one SelectableItem call and makes that same call again each time it is
 * invoked as a two-argument composable lambda. The flags passed to invoke are never read. Both
 * stored change words go through updateChangedFlags, and only the first has bit 0 set beforehand.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar2.SelectableItem
import kotlin.jvm.internal.Lambda

class ComposableCallLambda(
    val title: String,
    val subtitle: String,
    val enabled: Boolean,
    val modifier: androidx.compose.ui.Modifier,
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val disabledContainerColor: Long,
    val disabledContentColor: Long,
    val rippleColor: Long,
    val callback: gp.c_2,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * changed1 and defaults go through exactly as captured. Only changed is ORed with 1, so a
     * changed of 0x10 is forwarded as 0x11 before updateChangedFlags runs.
     */
    override fun invoke(composer: Composer, flags: Int) {
        SelectableItem(
            title,
            subtitle,
            enabled,
            modifier,
            containerColor,
            contentColor,
            borderColor,
            disabledContainerColor,
            disabledContentColor,
            rippleColor,
            callback,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
