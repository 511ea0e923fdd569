package app.calendar.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.jvm.internal.Lambda

internal object EmptySupplier : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Each call makes a new state holding null.
        return mutableStateOf<Any?>(null, structuralEqualityPolicy())
    }
}
