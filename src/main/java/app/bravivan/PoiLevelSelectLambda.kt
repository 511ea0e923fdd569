/*
 * Updates shared view-model state when a POI action fires: kind 0 selects the stored POI, and
 * other kinds move the map level to it.
 */
package app.bravivan

import com.brabevel.core.poi.models.Poi

class PoiLevelSelectLambda(
    private val poi: Poi,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument's type, and the stored poi is selected, not
                // value.
                value as Poi
                getViewModel().selectedPoi.value = poi
            }
            else -> {
                value as String?
                // Switch the selected level only when the POI is on another one
                if (poi.level?.index != getViewModel().mapSwitchState.value?.index) {
                    getViewModel().mapSwitchState.value = poi.level
                }
            }
        }
    }
}
