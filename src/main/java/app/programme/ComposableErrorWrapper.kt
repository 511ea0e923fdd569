/*
 * Composable lambda that redraws showEndOfDayMessage with the captured expanded flag, passing the
 * captured change flags with bit 0 set.
 */
package app.programme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposableErrorWrapper(private val updateFlag: Int, private val expanded: Boolean) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, context: Int) {
        showEndOfDayMessage(expanded, composer, updateChangedFlags(updateFlag or 1))
    }
}
