/*
 * Implements the decoration lambda of a text field by wrapping the inner field in
 * TextFieldDefaults.TextFieldDecorationBox. The box gets the current text from value, a
 * placeholder built from defaultValue, a leading icon from DecorationIcons and colors whose text
 * color comes from AppTheme. Both kind branches run the same steps and differ only in the
 * placeholder lambda's group key, the last TextSlot argument (8 or 9) and which leading icon is
 * used. The interaction source is remembered in a replaceable group, so it survives
 * recompositions.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.groups.GroupHelpers
import app.compose.lambdas.LambdaHelpers
import app.ui.text.TextSlot
import app.ui.theme.AppTheme

/**
 * Decoration box for a text field with a placeholder and no padding.
 */
internal class OutlinedTextFieldDecoration(
    private val value: MutableState<String>,
    private val defaultValue: String,
    private val changedFlags: Int,
    kind: Int,
) : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    /**
     * Fixed at construction; 0 picks the primary leading icon, and every other value picks the
     * secondary one.
     */
    private val kind: Int = kind

    override fun invoke(
        innerTextField: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        when (kind) {
            0 -> {
                // When the caller has not set the low flag bits for innerTextField, they are
                // derived here: 4 if the lambda instance changed since the last composition, 2
                // otherwise.
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                // Using the derived bits, the body is skipped only if the composer is skipping and
                // the flag test matches, which keeps the previous decoration.
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val defaults = TextFieldDefaults
                val text = value.value
                composer.startReplaceableGroup(-492369756)
                // Composer.Empty means nothing is remembered yet, so a source is obtained from
                // GroupHelpers.createInteractionSource; otherwise the stored source is reused.
                val remembered = composer.rememberedValue()
                val source =
                    if (remembered === Composer.Empty) GroupHelpers.createInteractionSource(composer) else remembered
                composer.endReplaceableGroup()
                val interactionSource = source as MutableInteractionSource
                val zero = 0f
                val padding = TextFieldDefaults.d(defaults, zero, zero, zero, 4)
                // The text color comes from AppTheme.colors(composer).textPrimary; the remaining
                // color arguments are passed as 0L.
                val colors = defaults.textFieldColors(
                    AppTheme.colors(composer).textPrimary,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    2097150
                )
                // The arguments make the field enabled and single line, with no visual
                // transformation, no error state, no label and no trailing icon. The flags are
                // shifted left by 3 and masked with 0x70, so 4 becomes 0x20, and the result is
                // then ORed with the fixed constant.
                defaults.TextFieldDecorationBox(
                    text,
                    innerTextField,
                    true,
                    true,
                    VisualTransformation.None,
                    interactionSource,
                    false,
                    null,
                    LambdaHelpers.composableLambda(composer, -1594228598, TextSlot(defaultValue, changedFlags, 8)),
                    DecorationIcons.leadingIconPrimary,
                    null,
                    colors,
                    padding,
                    composer,
                    flags shl 3 and 0x70 or 0x36036d80,
                    3072,
                    1216
                )
            }

            else -> {
                // Same flag derivation and skip test as kind 0.
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val defaults = TextFieldDefaults
                val text = value.value
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val source =
                    if (remembered === Composer.Empty) GroupHelpers.createInteractionSource(composer) else remembered
                composer.endReplaceableGroup()
                val interactionSource = source as MutableInteractionSource
                val zero = 0f
                val padding = TextFieldDefaults.d(defaults, zero, zero, zero, 4)
                val colors = defaults.textFieldColors(
                    AppTheme.colors(composer).textPrimary,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    2097150
                )
                // Identical to kind 0 except for the lambda key, TextSlot's last argument 9 and
                // DecorationIcons.leadingIconSecondary.
                defaults.TextFieldDecorationBox(
                    text,
                    innerTextField,
                    true,
                    true,
                    VisualTransformation.None,
                    interactionSource,
                    false,
                    null,
                    LambdaHelpers.composableLambda(composer, 1070487929, TextSlot(defaultValue, changedFlags, 9)),
                    DecorationIcons.leadingIconSecondary,
                    null,
                    colors,
                    padding,
                    composer,
                    flags shl 3 and 0x70 or 0x36036d80,
                    3072,
                    1216
                )
            }
        }
    }
}
