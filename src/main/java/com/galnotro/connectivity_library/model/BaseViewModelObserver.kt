/*
 * Adapts a Kotlin lambda into a LiveData Observer that passes each value, null included, straight
 * to it.
 */
package com.galnotro.connectivity_library.model

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class BaseViewModelObserver<T>(private val function: (T?) -> Unit) : Observer<T?>,
    FunctionAdapter {
    override fun onChanged(t: T?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter over the same function, so a fresh
        // wrapper of one lambda matches a wrapper already registered.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
