/*
 * Binds one filter to a callback, making a no-argument action that reports that filter when
 * invoked.
 */
package app.filter

import com.galnotro.models_library.FilterModel

internal class FilterSelectAction(
    private val callback: (FilterModel) -> Unit,
    private val filter: FilterModel,
    private val mode: Int
    ) : () -> Unit {
    override fun invoke() = callback(filter)
}
