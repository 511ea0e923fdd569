package app.ui2

import androidx.compose.runtime.Composer
import app.bravivan.IndoorMapScreenKt
import app.compose.ComposeBridge

/**
 * Restart blocks of two map screen composables (written from their calls in
 * app.bravivan.IndoorMapScreenKt): kind 20 SelectedPoiWalkingTime(poiId, onClick), any other kind
 * SessionsList(onSessionClicked, onDirectionsButtonClick). Each runs again with the captured
 * arguments and the captured flags with bit 0 set.
 */
class DelegatingAction(
    private val first: Any?,
    private val second: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    constructor(first: Any?, second: Any?, changed: Int) : this(first, second, changed, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            20 -> IndoorMapScreenKt.SelectedPoiWalkingTime(first as String?, second as (Any?) -> Unit, composer,
                ComposeBridge.updateChangedFlags(changed or 1))
            else -> IndoorMapScreenKt.SessionsList(first as (Any?) -> Unit, second as (Any?) -> Unit, composer,
                ComposeBridge.updateChangedFlags(changed or 1))
        }
    }
}
