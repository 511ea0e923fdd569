package app.bravivan

import androidx.compose.runtime.Composer
import app.compose.ComposeBridge

/**
 * The restart block of the search results (kind 0, written from its call in
 * IndoorMapScreenKt.SearchResultsCount): runs it again on the captured list with the captured flags
 * with bit 0 set.
 */
class SearchResultsLambda(private val list: List<*>?, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        IndoorMapScreenKt.SearchResultsCount(list, composer, ComposeBridge.updateChangedFlags(changed or 1))
    }
}
