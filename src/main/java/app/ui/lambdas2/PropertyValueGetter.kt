/*
 * Reads the current value of a State held as the property reference's receiver, and throws
 * ClassCastException if the receiver is not a State.
 */
package app.ui.lambdas2

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

class PropertyValueGetter(receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return (receiver as State<*>).value
    }

}
