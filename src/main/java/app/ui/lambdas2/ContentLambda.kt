/*
 * Wraps sixteen captured values in a two-argument function whose call forwards them to c_2.D,
 * together with the caller's composer and two recomputed flag words. The first argument is taken
 * as the UiComposer, and the second is not read.
 */
package app.ui.lambdas2

import app.compose4.ColorSet
import app.functions.OneArgFunction
import app.functions.TwoArgFunction
import app.state.ChangedFlags
import app.state.UiComposer
import app.ui.compose.Border
import app.ui.compose.ColumnScope
import app.ui.compose.Interaction
import app.ui.core.Modifier
import app.ui.core.Shape
import app.ui.core.TextStyle
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Lambda

class ContentLambda(
    val modifier: Modifier,
    val scope: StateHolder,
    val state: ColumnScope,
    val enabled: Boolean,
    val readOnly: Boolean,
    val colors: ColorSet,
    val checked: Boolean,
    val flags: Int,
    val shape: Shape,
    val border: Border,
    val textStyle: TextStyle,
    val interaction: Interaction,
    val content: OneArgFunction<Any?, Any?>?,
    val widthFlags: Int,
    val heightFlags: Int,
    val extraFlags: Int

) : Lambda<Unit>(2), TwoArgFunction<Any?, Any?, Unit> {
    override fun invoke(
        arg1: Any?,
        arg2: Any?
    ) {
        // arg1 must be a UiComposer, or the cast throws ClassCastException. widthFlags has its
        // lowest bit forced on before ChangedFlags.update, so 6 becomes 7 while 7 stays 7.
        // heightFlags goes through update without that change, and extraFlags is passed as is.
        c_2.D(
            modifier,
            scope,
            state,
            enabled,
            readOnly,
            colors,
            checked,
            flags,
            shape,
            border,
            textStyle,
            interaction,
            content,
            arg1 as UiComposer,
            ChangedFlags.update(widthFlags or 1),
            ChangedFlags.update(heightFlags),
            extraFlags
        )
    }
}
