/*
 * Stores a title, subtitle, icon resource and modifier. It forwards them to
 * CommonUtils.showSectionHeader whenever this two-argument function is called with a Composer.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.async.CommonUtils
import kotlin.jvm.internal.Lambda

class TextRowLambda(
    val title: String,
    val subtitle: String,
    val iconRes: Int,
    val modifier: Modifier,
    val startMillis: Int,
    val endMillis: Int,
) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed value is ignored. startMillis with bit 1 set passes through
        // updateChangedFlags, and endMillis passes unchanged.
        CommonUtils.showSectionHeader(
            title,
            subtitle,
            iconRes,
            modifier,
            composer,
            updateChangedFlags(startMillis or 1),
            endMillis
        )
    }
}
