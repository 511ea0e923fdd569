/*
 * Turns one hardware key event into text-field edits for the bound receiver and returns whether
 * the event was consumed. A printable key-down becomes committed text, with any pending dead
 * accent merged into it. Other events of the checked type are looked up in the receiver's key
 * mapping and run as a command against a prepared selection, and the result goes through
 * onValueChange only when the text or selection changed. The dead-character state and the cached x
 * persist on the receiver between calls.
 */
package app.ui.lambdas

import android.view.KeyCharacterMap
import android.view.KeyEvent
import commands.KeyCommandAction
import functions.OneArgFunction
import input.CommitText
import input.EditValue
import keyinput.KeyEventWrapper
import keytype.KeyEventTypes
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import lists.ListUtils
import selection.PreparedSelection
import selection.TextFieldPreparedSelection
import text.TextRanges

class KeyEventHandler(
    arity: Int,
    boundReceiver: Any?,
    receiverClass: Class<*>,
    name: String,
    signature: String,
    receiverFlags: Int
) : FunctionReferenceImpl(arity, boundReceiver, receiverClass, name, signature, receiverFlags), OneArgFunction {

    /**
     * Returns true only when text was committed to an editable field or when a mapped command left
     * its flag set.
     */
    override fun invoke(value: Any): Any {
        val keyEvent = (value as KeyEventWrapper).nativeKeyEvent
        val receiver = this.receiver as TextKeyInput
        var isCaptured = false

        // Only ACTION_DOWN events whose unicode character is not an ISO control character can
        // produce text.
        val newText: CommitText? = if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(
                keyEvent.unicodeChar
            )
        ) {
            val deadKeyCombiner = receiver.deadKeyCombiner
            val unicodeChar = keyEvent.unicodeChar
            // A combining accent is held back and merged with the next character.
            val resolvedChar = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                // The accent is stored with the COMBINING_ACCENT flag masked off, and no text is
                // committed for this key.
                deadKeyCombiner.deadCharacter = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                null
            } else {
                val pendingAccent = deadKeyCombiner.deadCharacter
                if (pendingAccent != null) {
                    // The pending accent is consumed by the next key whether or not it combines.
                    // When getDeadChar returns 0, the plain character is used instead.
                    deadKeyCombiner.deadCharacter = null
                    (KeyCharacterMap.getDeadChar(
                        pendingAccent,
                        unicodeChar
                    ).takeIf { it != 0 } ?: unicodeChar)
                } else {
                    unicodeChar
                }
            }

            if (resolvedChar != null) {
                // The resolved code point may lie outside the BMP, so appendCodePoint is used to
                // build the string.
                CommitText(
                    java.lang.StringBuilder()
                        .appendCodePoint(resolvedChar)
                        .toString(), 1
                )
            } else {
                null
            }
        } else {
            null
        }

        val placeholders = receiver.preparedSelectionState
        val isEditable = receiver.editable

        if (newText != null) {
            if (isEditable) {
                receiver.applyCommands(ListUtils.listOf(newText))
                placeholders.cachedX = null
            }
            // On a read-only field the character is not applied and the event is reported as not
            // captured.
            isCaptured = isEditable
        } else if (KeyEventTypes.isType(androidx.compose.ui.input.key.a_2.b(keyEvent), 2)) {
            val match = receiver.keyMapping.map(keyEvent)
            // A command that edits text is dropped when the field is not editable. Commands that
            // do not edit text run either way.
            if (match != null && (!match.editsText || isEditable)) {
                // The flag starts true, and `isCaptured` is read from it after the action runs, so
                // whatever the action writes decides the result.
                val hasResolvedAction = Ref.BooleanRef().also { it.element = true }
                val action = KeyCommandAction(
                    match,
                    receiver,
                    hasResolvedAction,
                    14
                )
                val layoutProxy = receiver.textState.layoutResultProxy()
                val current = receiver.value
                val offsetMapping = receiver.offsetMapping
                val preparedSelection: PreparedSelection = TextFieldPreparedSelection(
                    current,
                    offsetMapping,
                    layoutProxy,
                    placeholders
                )
                action.invoke(preparedSelection)
                // onValueChange is called only when the selection range or the text differs from
                // the current value, so a command that changes nothing sends no change event.
                if (!TextRanges.equalRanges(preparedSelection.selection, current.selection) ||
                    preparedSelection.annotatedText != current.text
                ) {
                    receiver.onValueChange.invoke(
                        EditValue.copy(current, preparedSelection.annotatedText, preparedSelection.selection, 4)
                    )
                }
                // Whenever an undo manager is present, its forceNextSnapshot flag is set after
                // every mapped command, whether or not anything changed.
                receiver.undoManager?.forceNextSnapshot = true
                isCaptured = hasResolvedAction.element
            }
        }

        return isCaptured
    }
}
