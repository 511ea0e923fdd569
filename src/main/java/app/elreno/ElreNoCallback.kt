/*
 * Kind 0 stores a String as the view model's duration; any other kind adds one Notes item to a
 * LazyListScope.
 */
package app.elreno

import androidx.compose.foundation.lazy.LazyListScope

internal class ElreNoCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        if (kind == 0) {
            elreNoViewModel.duration.value = o as String
        } else {
        val scope = o as LazyListScope
            scope.item {
                Notes()
            }
        }
    }
}
