/*
 * Bundles several unrelated no-argument UI handlers, with kind choosing the branch and receiver,
 * target and flag reinterpreted for each kind. Kind 0 focuses a text field or shows its keyboard
 * and returns true. Kinds 1 to 5 perform side effects through runAction and return Unit. Any other
 * kind flips a Boolean state and runs an optional callback. The secondary constructors only
 * reorder their arguments into the primary one.
 */
package app.ui.lambdas

import android.util.Patterns
import android.widget.Toast
import androidx.compose.ui.platform.s1_2
import app.pipeline.DrawerCloseLambda
import app.pipeline.DrawerController
import app.pipeline.DrawerPosition
import appcontext.ContextProvider
import com.galnotro.forumevents.R
import events.EventDispatcher
import events.UiEvent
import focus.FocusHandle
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.participants.ProfileSections
import app.state.WritableState
import store.KeyedStore
import textinput.ImeCommand
import textinput.InputSession
import textinput.PlatformInput

/**
 * Zero-argument handlers; [kind] selects the branch.
 */
class UiActionFunction(
    val receiver: Any?,
    val target: Any?,
    val flag: Boolean,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Takes the same fields as the primary constructor, with flag and target swapped in position.
     */
    constructor(receiver: Any?, flag: Boolean, target: (() -> Any?)?, kind: Int) : this(receiver, target, flag, kind)

    constructor(flag: Boolean, receiver: Any?, target: Any?, kind: Int) : this(receiver, target, flag, kind)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = receiver as FieldState
                val focusHandle = target as FocusHandle
                // Here flag is the read-only setting passed in from ComposableRenderFunction. A
                // read-only field therefore still gains focus but never asks for the keyboard.
                val showKeyboard = !flag
                if (!state.hasFocus()) {
                    focusHandle.request()
                } else if (showKeyboard) {
                    val controller = state.keyboardController
                    if (controller != null) {
                        val service = (controller as s1_2).a
                        // Only ask for the keyboard while an input session is active.
                        if ((service.activeSession.get() as InputSession?) != null) {
                            (service.platformInput as PlatformInput).send(ImeCommand.ShowKeyboard)
                        }
                    }
                }
                // Always reports the click as handled, whichever path ran.
                return true
            }
            1, 2, 3, 4, 5 -> {
                runAction()
                return Unit
            }
            else -> {
                val state = receiver as WritableState<Boolean>
                // Stores the inverse of flag, then returns Unit if a callback ran, or null when
                // target is null.
                state.value = !flag
                val callback = target as (() -> Any?)?
                return if (callback != null) {
                    callback.invoke()
                    Unit
                } else {
                    null
                }
            }
        }
    }

    fun runAction() {
        // Kind 5 lands in the else branch: it calls receiver with the inverse of flag, then runs
        // target. Each cast must match, or the call throws.
        when (kind) {
            1 -> {
                // Flag gates the close, and the coroutine is launched only if the swipe state
                // accepts moving to Closed.
                if (flag) {
                    val drawer = receiver as DrawerController
                    if (drawer.swipeState.confirmChange(DrawerPosition.Closed)) {
                        (target as CoroutineScope).launch(block = DrawerCloseLambda(drawer, null))
                    }
                }
            }
            2 -> {
                if (flag) {
                    val store = receiver as KeyedStore
                    val key = target as String
                    // Invalidates only the entry under the given key, and only when flag is set.
                    store.entries.invalidate(key)
                }
            }
            3 -> {
                (receiver as EventDispatcher).dispatch(target as UiEvent)
            }
            4 -> {
                val phone = (target as WritableState<*>).value as String
                val visible = (receiver as WritableState<*>).value as Boolean
                // An empty number skips validation and is still saved. A non-empty number that
                // fails the platform phone pattern only shows a toast, and nothing is saved.
                if (phone.length > 0 && !Patterns.PHONE.matcher(phone).matches()) {
                    Toast.makeText(
                        ContextProvider.context(),
                        ContextProvider.context().getString(R.string.not_a_valid_phone_number),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    val viewModel = ProfileSections.viewModel
                    // Flag picks the mobile key pair. For example, flag false with phone "12345"
                    // and visible true sends {phone=12345, show_phone=true}.
                    val phoneKey = if (flag) "mobile_phone" else "phone"
                    val visibilityKey = if (flag) "show_mobile_phone" else "show_phone"
                    viewModel.updateSearch(mapOf(phoneKey to phone, visibilityKey to visible))
                }
            }
            else -> {
                (receiver as (Boolean) -> Any?).invoke(!flag)
                (target as () -> Any?).invoke()
            }
        }
    }
}
