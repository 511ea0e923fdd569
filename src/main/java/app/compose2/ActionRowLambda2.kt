/*
 * Captures the arguments of one l3_2.m call so that invoking the lambda with a composer replays
 * that call with the same captured values and returns Unit.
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

class ActionRowLambda2(
    @JvmField val title: String,
    @JvmField val leadingContent: OneArgFunction,
    @JvmField val style: Modifier,
    @JvmField val subtitle: String,
    @JvmField val spacing: Boolean,
    @JvmField val isChecked: Boolean,
    @JvmField val onCheckedChange: Int,
    @JvmField val contentPadding: KeyboardOptions,
    @JvmField val contentColor: KeyboardActions,
    @JvmField val flags: Int,
    @JvmField val checkedFlags: Int
) : Lambda<Any?>(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val host = p1 as Composer
        (p2 as Number).toInt()
        // flags gets bit 0 set before updateChangedFlags, so 0x10 becomes 0x11; checkedFlags is
        // passed unchanged.
        com.google.android.gms.internal.measurement.l3_2.m(title, leadingContent, style, subtitle, spacing, isChecked, onCheckedChange, contentPadding, contentColor, host, RuntimeHelpers.updateChangedFlags(flags or 1), checkedFlags)
        return Unit
    }
}
