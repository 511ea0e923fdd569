/*
 * Recomposition lambda that replays basicText with the arguments captured at creation, ignoring
 * the changed value passed by the caller. The captured changed flags are passed with bit 0 forced
 * on through ChangedFlags.update, while defaultFlags goes through unchanged. As a result, every
 * replay uses the same defaults mask as the captured call.
 */
package app.ui.lambdas

import graphics.ColorSource
import kotlin.jvm.internal.Lambda
import layout.UiModifier
import runtime.ChangedFlags
import runtime.ComposeContext
import text.StyledText
import text.TextStyleSpec
import textui.TextComposables

/**
 * Re-runs the text composable with the captured arguments.
 */
class TextRecomposeFunction(
    val text: StyledText,
    val modifier: UiModifier,
    val style: TextStyleSpec,
    val onLayout: (Any?) -> Unit,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val inlineContent: Map<*, *>,
    val color: ColorSource,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        TextComposables.basicText(
            text,
            modifier,
            style,
            onLayout,
            overflow,
            softWrap,
            maxLines,
            minLines,
            inlineContent,
            color,
            composer,
            ChangedFlags.update(changedFlags or 1),
            defaultFlags,
        )
    }
}
