/*
 * Holds a fixed set of arguments and replays them into JsonUtils.showFlagItem whenever this
 * two-argument function is called with a Composer.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import app.state.g1_2
import net.JsonUtils

class ComposableFlagLambda(
    val title: String,
    val subtitle: Boolean,
    val iconRes: g1_2<*>,
    val modifier: Long,
    val count: Long,
    val action: (() -> Unit)?,
    val startMillis: Int,
    val endMillis: Int,
) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed value is ignored. The stored startMillis, with its lowest bit set,
        // goes through updateChangedFlags, and endMillis is passed unchanged.
        JsonUtils.showFlagItem(
            title,
            subtitle,
            iconRes,
            modifier,
            count,
            action,
            composer,
            updateChangedFlags(startMillis or 1),
            endMillis
        )
    }

}
