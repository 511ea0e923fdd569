/*
 * Keeps the item list, modifier, text style, elevation and six color values for a TabRowWithState
 * call, and makes that call whenever the object is invoked with a composer. There is only one
 * change word here. It gets bit 0 set and passes through updateChangedFlags, while the caller's
 * flags are unused and defaults is forwarded untouched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar2.TabRowWithState
import kotlin.jvm.internal.Lambda

class ListMenuLambda(
    val items: List<*>,
    val modifier: androidx.compose.ui.Modifier,
    val textStyle: m0.g1_2,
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
        TabRowWithState(
            items,
            modifier,
            textStyle,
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
