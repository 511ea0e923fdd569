/*
 * Repeats a CommonUtils.showSpeakerRow call with the stored icon, color, label, enabled state and
 * click handler whenever it is invoked with a composer. The incoming flags are not read. changed
 * gets bit 0 set and goes through updateChangedFlags, while defaults passes unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.async.CommonUtils
import kotlin.jvm.internal.Lambda

class IntStringLambda(
    val icon: Int,
    val color: Long,
    val label: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        CommonUtils.showSpeakerRow(
            icon,
            color,
            label,
            enabled,
            onClick,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }

}
