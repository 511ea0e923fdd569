package app.calendar.ui

import kotlin.coroutines.EmptyCoroutineContext as EmptyContext
import com.bumptech.glide.d_2
import kotlin.jvm.internal.Lambda

internal object EmptySupplier : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Each call passes null with EmptyContext.Default.
        return d_2.J(null, EmptyContext.Default)
    }
}
