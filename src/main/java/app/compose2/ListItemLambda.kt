/*
 * Replays one l3_2.i call with captured content, the checked and unchecked slot lambdas and their
 * flags, as a lambda that takes a composer and a change value.
 */
package app.compose2

import app.ui.lambdas.KeyboardActions
import app.ui.lambdas.KeyboardOptions
import gp.OneArgFunction
import gp.TwoArgFunction
import kotlin.jvm.internal.Lambda
import app.state.Composer
import app.state.RuntimeHelpers
import z0.Modifier

class ListItemLambda(
    @JvmField val title: String,
    @JvmField val leadingContent: OneArgFunction,
    @JvmField val style: Modifier,
    @JvmField val subtitle: String,
    @JvmField val spacing: Boolean,
    @JvmField val isChecked: Boolean,
    @JvmField val onCheckedChange: Int,
    @JvmField val contentPadding: KeyboardOptions,
    @JvmField val contentColor: KeyboardActions,
    @JvmField val checkedContent: TwoArgFunction,
    @JvmField val uncheckedContent: TwoArgFunction,
    @JvmField val flags: Int,
    @JvmField val checkedFlags: Int,
    @JvmField val uncheckedFlags: Int
) : Lambda<Any?>(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val host = p1 as Composer
        (p2 as Number).toInt()
        // Of the three flag words, flags gets bit 0 set before updating, checkedFlags is updated
        // as it is, and uncheckedFlags passes through untouched; for example, flags 0 becomes
        // updateChangedFlags(1).
        com.google.android.gms.internal.measurement.l3_2.i(title, leadingContent, style, subtitle, spacing, isChecked, onCheckedChange, contentPadding, contentColor, checkedContent, uncheckedContent, host, RuntimeHelpers.updateChangedFlags(flags or 1), RuntimeHelpers.updateChangedFlags(checkedFlags), uncheckedFlags)
        return Unit
    }
}
