/*
 * Captures a modifier, three texts, a style number, a hint, three booleans and three nullable
 * composable slots. On invocation it hands them to l3_2.q in the same order, with the composer
 * placed after action. Null slots are forwarded as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.gms.internal.measurement.l3_2
import kotlin.jvm.internal.Lambda

class OptionsLambda(
    val modifier: androidx.compose.ui.Modifier,
    val title: String,
    val subtitle: String,
    val caption: String,
    val style: Int,
    val hint: String,
    val enabled: Boolean,
    val checked: Boolean,
    val selected: Boolean,
    val leading: ((Composer, Int) -> Unit)?,
    val trailing: ((Composer, Int) -> Unit)?,
    val action: ((Composer, Int) -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The flags argument is ignored. Only changed has bit 0 set before updateChangedFlags, while
     * changed1 and defaults keep their captured bits.
     */
    override fun invoke(composer: Composer, flags: Int) {
        l3_2.q(
            modifier,
            title,
            subtitle,
            caption,
            style,
            hint,
            enabled,
            checked,
            selected,
            leading,
            trailing,
            action,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
