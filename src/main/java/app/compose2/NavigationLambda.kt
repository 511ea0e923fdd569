/*
 * Forwards two colors and a callback to SessionComposables.ToggleGroup when kind is 0, casting the
 * callback to Function1, or to c_2.A with a Function0 cast for any other kind.
 */
package app.compose2

import androidx.compose.runtime.Composer

/**
 * Composable lambda taking two colors and a callback.
 * kind=0 passes a one-argument callback, kind=1 a no-argument callback.
 */
class NavigationLambda(
    val colorA: Long,
    val colorB: Long,
    val content: Function<*>,
    val changed: Int,
    val flags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Both branches pass m0.s_2.o(this.changed or 1) and flags; the cast succeeds only if the
     * callback stored has the type that matches kind.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> SessionComposables.ToggleGroup(
                colorA,
                colorB,
                content as Function1<*, *>,
                composer,
                m0.s_2.o(this.changed or 1),
                flags
            )
            else -> com.bumptech.glide.c_2.A(
                colorA,
                colorB,
                content as Function0<*>,
                composer,
                m0.s_2.o(this.changed or 1),
                flags
            )
        }
    }
}
