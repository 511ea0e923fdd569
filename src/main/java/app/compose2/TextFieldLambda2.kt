/*
 * Replays one of two text-field row calls with the same captured arguments: kind 0 goes to
 * StringUtils.textFieldRow and any other kind to c_2.d.
 */
package app.compose2

import gp.OneArgFunction
import gp.TwoArgFunction
import kotlin.jvm.internal.Lambda
import net.StringUtils
import app.state.Composer
import app.state.RuntimeHelpers
import app.state.WritableState
import n2.Dp
import z0.Modifier

class TextFieldLambda2(
    @JvmField val text: String,
    @JvmField val modifier: Modifier,
    @JvmField val label: String,
    @JvmField val placeholder: String,
    @JvmField val enabled: Boolean,
    @JvmField val visualTransformation: WritableState,
    @JvmField val singleLine: Dp,
    @JvmField val trailingContent: OneArgFunction,
    @JvmField val flags: Int,
    @JvmField val extraFlags: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(2), TwoArgFunction {

    /**
     * The generic entry only unboxes its arguments for the typed invoke.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(host: Composer, changed: Int) {
        // The flag word is built once, with bit 0 set before updating, and both branches share it;
        // the caller's changed value is not used, and extraFlags passes through unchanged.
        val changedFlags = RuntimeHelpers.updateChangedFlags(flags or 1)
        when (kind) {
            0 -> StringUtils.textFieldRow(text, modifier, label, placeholder, enabled, visualTransformation, singleLine, trailingContent, host, changedFlags, extraFlags)
            else -> com.bumptech.glide.c_2.d(text, modifier, label, placeholder, enabled, visualTransformation, singleLine, trailingContent, host, changedFlags, extraFlags)
        }
    }
}
