/*
 * Function reference bound to an OnBackPressedDispatcher that calls its updateEnabledCallbacks on
 * every invoke, whatever a holds.
 */
package androidx.activity

import kotlin.jvm.internal.FunctionReferenceImpl

class c0_2(private val a: Int, receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        OnBackPressedDispatcher::class.java,
        "updateEnabledCallbacks",
        "updateEnabledCallbacks()V",
        0,
    ),
    () -> Unit {

    override fun invoke() {
        when (a) {
            // receiver is the object given to the constructor; the cast throws ClassCastException
            // for anything else.
            0 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
            else -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
        }
    }
}
