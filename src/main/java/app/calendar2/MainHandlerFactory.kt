/*
 * Each call makes a new Handler on the main looper; instance shares one factory.
 */
package app.calendar2

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

class MainHandlerFactory : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = Handler(Looper.getMainLooper())

    companion object {
        val instance = MainHandlerFactory()
    }
}
