/*
 * Wraps one of three container composables as a composable lambda that replays the arguments
 * captured at construction, choosing the container by variant.
 */
package app.pipeline

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.badge.BadgeHelper
import app.ui.lambdas2.ComposeBridgeHelper

class ComposeBridge(
    val modifier: Modifier,
    val sourceComposable: Function2<Composer, Int, Unit>,
    val changed: Int,
    val defaults: Int,
    val variant: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are ignored; the captured changed flags, with their lowest bit set, pass
     * through updateChangedFlags before reaching the container.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> ComposeBridgeHelper.Container(modifier, sourceComposable, composer, updateChangedFlags(changed or 1), defaults)
            1 -> s1.h1_2.b(modifier, sourceComposable, composer, updateChangedFlags(changed or 1), defaults)
            else -> BadgeHelper.Container(modifier, sourceComposable, composer, updateChangedFlags(changed or 1), defaults)
        }
    }
}
