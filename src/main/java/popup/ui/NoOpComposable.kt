/*
 * Composable bodies that draw nothing; both constants only tell the composer to skip to the group
 * end when the changed flags pass the check and it is skipping.
 */
package popup.ui

import androidx.compose.runtime.Composer

enum class NoOpComposable(val kind: Int) : Function2<Composer, Int, Unit> {

    INSTANCE_ZERO(0) {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    },

    INSTANCE_ONE(1) {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    },
}
