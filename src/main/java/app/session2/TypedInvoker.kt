/*
 * A one-argument function whose behavior is chosen by kind. Kind 0 reads the value of a
 * ServiceType argument. The companion holds one shared instance for each kind.
 */
package app.session2

import kotlin.jvm.internal.Lambda
import service.ServiceType

class TypedInvoker(val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // An argument that is not a ServiceType, including null, makes the cast throw.
            0 -> (arg as ServiceType).value
            // always throws: the argument is treated as null here
            1 -> throw NullPointerException()
            else -> throw NullPointerException()
        }
    }

    companion object {
        val VALUE_GETTER = TypedInvoker(0)
        val SESSION_UPDATED: TypedInvoker = TypedInvoker(1)
        val SESSION_ERROR: TypedInvoker = TypedInvoker(2)
    }
}
