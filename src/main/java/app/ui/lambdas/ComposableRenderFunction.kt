/*
 * Turns the current state of an editable text field into accessibility semantics. invoke writes
 * the displayed text, the selection and the disabled marker into the given scope, then registers
 * action handlers. Each handler captures the field state and flags read during this call. Set-text
 * and insert-text handlers receive the enabled and read-only flags to check themselves, while cut
 * and paste are only registered when the field is enabled and not read-only. Because the handlers
 * hold snapshots, the lambda has to run again whenever the value, selection or flags change, or
 * the exposed actions go stale.
 */
package app.ui.lambdas

import callbacks.IndexedCallback
import focus.FocusHandle
import kotlin.jvm.internal.Lambda
import semantics.SemanticsAction
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsHelpers
import semantics.SemanticsProps
import semantics.SemanticsScope
import text.RangeValue
import textinput.ActionCode
import textinput.FieldValue
import textinput.KeyboardSettings
import textinput.PositionMapper
import textinput.TransformedContent
import textselection.SelectionManager

/**
 * Fills the semantics of an editable text field.
 */
class ComposableRenderFunction(
    val transformed: TransformedContent,
    val fieldValue: FieldValue,
    val enabled: Boolean,
    val keyboardSettings: KeyboardSettings,
    val readOnly: Boolean,
    val fieldState: FieldState,
    val positionMapper: PositionMapper,
    val selectionManager: SelectionManager,
    val focusHandle: FocusHandle,
) : Lambda<Unit>(1), (SemanticsScope) -> Unit {
    override fun invoke(receiver: SemanticsScope) {
        val text = transformed.text
        // The exposed text is the transformed, displayed text, whereas the selection set on the
        // next lines comes from the untransformed field value.
        SemanticsProps.editableText.assign(receiver, text)
        val value = fieldValue
        val selection = value.selection
        SemanticsProps.textSelectionRange.assign(receiver, RangeValue(selection))
        val enabled = this.enabled
        // Disabled is a presence-only property, so it is set with Unit when disabled and simply
        // left absent otherwise.
        if (!enabled) {
            (receiver as SemanticsConfig).set(SemanticsProps.disabled, Unit)
        }
        val state = fieldState
        SemanticsHelpers.setLayoutQuery(receiver, FieldStateCallback(state, 2))
        val readOnly = this.readOnly
        // The handlers capture the flag values read in this call, not the live properties, so
        // later changes to this object do not reach them.
        val setText = SetTextCallback(readOnly, enabled, state, receiver)
        val config = receiver as SemanticsConfig
        config.set(SemanticsActionKeys.setText, SemanticsAction(null, setText))
        val insertText = InsertTextCallback(this.readOnly, this.enabled, fieldState, receiver, fieldValue)
        config.set(SemanticsActionKeys.insertText, SemanticsAction(null, insertText))
        val setSelection = SelectionCallback(positionMapper, this.enabled, fieldValue, selectionManager, fieldState)
        config.set(SemanticsActionKeys.setSelection, SemanticsAction(null, setSelection))
        val settings = keyboardSettings
        val imeAction = settings.imeAction
        val performIme = IndexedCallback(5, state, settings)
        config.set(SemanticsProps.imeActionType, ActionCode(imeAction))
        config.set(SemanticsActionKeys.performImeAction, SemanticsAction(null, performIme))
        // Click runs UiActionFunction kind 0. It requests focus when the field is unfocused;
        // otherwise it shows the keyboard only if readOnly is false and an input session is
        // active. It always returns true.
        val click = UiActionFunction(state, focusHandle, readOnly, 0)
        config.set(SemanticsActionKeys.click, SemanticsAction(null, click))
        val manager = selectionManager
        config.set(SemanticsActionKeys.longClick, SemanticsAction(null, SelectionManagerCallback(manager, 1)))
        // Copy and cut need a non-empty selection.
        if (!RangeValue.isCollapsed(value.selection)) {
            config.set(SemanticsActionKeys.copy, SemanticsAction(null, SelectionManagerCallback(manager, 2)))
            if (enabled && !readOnly) {
                config.set(SemanticsActionKeys.cut, SemanticsAction(null, SelectionManagerCallback(manager, 3)))
            }
        }
        // Paste does not depend on the selection, only on the field being enabled and editable, so
        // a collapsed selection still offers it.
        if (enabled && !readOnly) {
            config.set(SemanticsActionKeys.paste, SemanticsAction(null, SelectionManagerCallback(manager, 0)))
        }
    }
}
