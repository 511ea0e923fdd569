/*
 * Provides the decoration wrapper for a text field. Given the inner text field lambda, a composer
 * and change flags, it calls FieldDefaults.decorationBox with the captured label, colors, slot
 * content and padding, plus a hint built from the captured supporting text and error state. Only
 * kind 1 selects single-line.
 */
package app.compose2

import gp.ThreeArgFunction
import gp.TwoArgFunction
import h2.VisualTransforms
import app.scan.FieldDefaults
import app.scan.ScanConfig
import kotlin.jvm.internal.Lambda
import app.state.Composer
import app.state.ComposerImpl
import app.flow2.LambdaFactory
import x.ClickHandler

class OutlinedTextFieldLambda(
    @JvmField val kind: Int,
    @JvmField val label: String,
    @JvmField val enabled: Boolean,
    @JvmField val colors: ClickHandler,
    @JvmField val innerContent: TwoArgFunction,
    @JvmField val contentPadding: ScanConfig,
    @JvmField val flags: Int,
    @JvmField val supportingText: String,
    @JvmField val isError: Boolean
) : Lambda<Any?>(3), ThreeArgFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerTextField = p1 as TwoArgFunction
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        // If bits 1–3 are empty, the inner field's identity decides them: 4 when the composer sees
        // a different instance, 2 when it is the same.
        if ((changed and 0xe) == 0) {
            changed = changed or if ((composer as ComposerImpl).changedInstance(innerTextField)) 4 else 2
        }
        // Skipping needs bits 0, 3 and 6 clear and bits 1 and 4 set, as in 0x12 with an unchanged
        // inner field; a changed field gives 0x14, which masks to 16 and fails.
        if ((changed and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val defaults = FieldDefaults.INSTANCE
            val transformation = VisualTransforms.NONE
            val singleLine = kind == 1
            val padding = FieldDefaults.contentPadding(defaults, 0.0f, 0.0f, 0.0f, 15)
            // The hint is wrapped through composableLambda under a fixed key, not passed as a bare
            // HintTextLambda.
            val placeholder = LambdaFactory.composableLambda(composer, -300181316, HintTextLambda(0, supportingText, isError))
            // In the forwarded word the changed bits move up three places, so an unchanged inner
            // field (2) becomes 0x10, and bits 16–18 of flags land at bits 7–9.
            defaults.decorationBox(
                label,
                innerTextField,
                enabled,
                singleLine,
                transformation,
                colors,
                false,
                null,
                placeholder,
                innerContent,
                null,
                contentPadding,
                padding,
                composer,
                // forwards the caller's flag bits together with the inner text field's
                (flags and 0xe) or 0x61b6000 or ((changed shl 3) and 0x70) or ((flags shr 9) and 0x380) or (flags and 0x70000000),
                3072,
                1152
            )
        }
        return Unit
    }
}
