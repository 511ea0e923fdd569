/*
 * Composable content invoked with an animation progress, two colors and a placeholder alpha. It
 * builds the decorated slot lambdas for a field-like layout. An optional slot becomes null when
 * its source composable is absent. Icon colors are picked from the enabled and checked flags and
 * held with rememberUpdatedState. colorStyle then chooses the filled layout or the outlined one,
 * and the outlined one also remembers a size state shared by its border slot and label lambda.
 */
package app.scan

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import app.slots.SlotLambda

/**
 * Decorates the label, placeholder and icon slots and lays them out
 * either as a plain or as an outlined field, depending on [colorStyle].
 */
class ToolbarContentLambda(
    val leadingIcon: @Composable (() -> Unit)?,
    val trailingIcon: @Composable (() -> Unit)?,
    val title: String,
    val colors: ItemColors,
    val enabled: Boolean,
    val checked: Boolean,
    interactions: InteractionSource,
    val drawableLeading: @Composable (() -> Unit)?,
    val drawableTrailing: @Composable (() -> Unit)?,
    val colorStyle: ToggleState,
    val onClick: @Composable (() -> Unit)?,
    val onLongClick: Boolean,
    val content: PaddingValues,
    val itemInteraction: Boolean,
    val interactionSource: @Composable (() -> Unit)?,
) : @Composable (Float, Color, Color, Float) -> Unit {

    @Composable
    override fun invoke(progress: Float, textColor: Color, contentColor: Color, placeholderAlpha: Float) {
        val leadingContent = leadingIcon?.let {
            LabelDecorationLambda(progress, contentColor, it, itemInteraction, textColor)
        }
        // Only shown while the text is empty and the placeholder is visible
        val trailingContent = if (trailingIcon != null && title.length == 0 && placeholderAlpha > 0f) {
            PlaceholderDecorationLambda(placeholderAlpha, colors, enabled, trailingIcon)
        } else {
            null
        }

        // Disabled takes precedence over checked, so enabled=false with checked=true gives
        // colors.disabled.
        val c1 = rememberUpdatedState(
            if (!enabled) colors.disabled
            else if (checked) colors.selected
            else colors.normal
        )
        val v1 = c1.value
        // Selector 1 marks the leading icon decoration and selector 2 the trailing one, below.
        val csStart = drawableLeading?.let { IconDecorationLambda(v1, it, 1) }

        // The trailing icon uses a separate color triple with the same precedence: disabled gives
        // hover, checked gives pressed, and otherwise focused.
        val c2 = rememberUpdatedState(
            if (!enabled) colors.hover
            else if (checked) colors.pressed
            else colors.focused
        )
        val v2 = c2.value
        val csEnd = drawableTrailing?.let { IconDecorationLambda(v2, it, 2) }

        when (colorStyle) {
            // The filled layout gets leadingContent before trailingContent, while the outlined
            // call below gets them in the opposite order.
            ToggleState.Plain ->
                ButtonLambdas.FilledLayout(
                    Modifier,
                    onClick,
                    leadingContent,
                    trailingContent,
                    csStart,
                    csEnd,
                    onLongClick,
                    progress,
                    content,
                )
            ToggleState.SecondaryColorStyle -> {
                // Remembered across recompositions and starting at Size.Zero; the same state
                // object goes to both the border slot and the label lambda.
                val stateA: MutableState<Size> = remember { mutableStateOf(Size.Zero) }
                val border = SlotLambda(stateA, content, interactionSource, 5)
                // stateA keeps the same instance across recompositions, so this lambda is rebuilt
                // only when progress changes.
                val stateB = remember(progress, stateA) { LabelMeasuredLambda(progress, 1, stateA) }
                OutlinedLayout(
                    Modifier,
                    onClick,
                    trailingContent,
                    leadingContent,
                    csStart,
                    csEnd,
                    onLongClick,
                    progress,
                    stateB,
                    border,
                    content,
                )
            }
        }
    }
}
