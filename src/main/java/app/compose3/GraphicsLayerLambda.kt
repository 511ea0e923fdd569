/*
 * Reads offsetState on each call and acts by mode. Modes 1 and 2 forward the argument to the
 * function held in the state, and only mode 1 returns that function's result. Mode 0 and other
 * modes treat the argument as a layer scope and pass it the state's number.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class GraphicsLayerLambda(
    val offsetState: m0.p3_2,
    val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                applyGraphicsLayer(value as f1.b0_2)
                Unit
            }
            1 -> {
                val floatValue = (value as Number).toFloat()
                (offsetState.value as Function1<Any?, Any?>).invoke(floatValue)
            }
            2 -> {
                val packed = (value as e1.c_2).a
                (offsetState.value as Function1<Any?, Any?>).invoke(e1.c_2(packed))
                Unit
            }
            else -> {
                applyGraphicsLayer(value as f1.b0_2)
                Unit
            }
        }
    }

    fun applyGraphicsLayer(scope: f1.b0_2) {
        when (mode) {
            0 -> {
                val floatValue = (offsetState.value as Number).toFloat()
                (scope as f1.p0_2).a(floatValue)
            }
            else -> {
                val floatValue = (offsetState.value as Number).toFloat()
                val layer = scope as f1.p0_2
                layer.h(floatValue)
                // The value passed to c scales with density: at density 2.0 it is 24.0.
                layer.c(layer.r.density * 12.0f)
            }
        }
    }
}
