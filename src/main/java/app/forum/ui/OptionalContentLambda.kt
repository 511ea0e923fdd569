/*
 * Draws either a bottom bar or a title bar for state, chosen by kind, and visible decides what
 * appears. Kind 0 calls BottomBar only when visible is true, which is how FormFieldLambda hides
 * its bottom bar. Other kinds always draw TitleBar and hand visible and state to its inner
 * content.
 */
package app.forum.ui

import androidx.compose.runtime.Composer
import app.calendar2.AppUtilsKt

class OptionalContentLambda(
    private val visible: Boolean,
    private val state: c7.r_2?,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // This is the same skip rule as in FormFieldLambda: flags masked with 0xb must
                // equal 2 and the composer must be skipping.
                if ((flags and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                if (visible) {
                    BottomBarKt.BottomBar(state, composer, 8)
                }
            }
            else -> {
                if ((flags and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                AppUtilsKt.TitleBar(
                    null,
                    "",
                    null,
                    rp.a0_2.B(composer, 1726903328, i0.g_2(visible, state)),
                    null,
                    composer,
                    3120,
                    21,
                )
            }
        }
    }
}
