/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value to that function.
 * Equality and hash code follow the wrapped function, so two adapters around the same function are
 * equal whatever their kind.
 */
package app.compose.screens

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val kind: Int, val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(status: Any?) {
        function.invoke(status)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
