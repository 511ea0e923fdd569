/*
 * Sets the layer's icon image id to the icon of the default selection layer, or to an empty id
 * when there is none. The layer must be a symbol layer, or the cast throws.
 */
package com.brabevel

import com.brabevel.core.map.models.PTRMapLayer
import com.brabevel.core.map.models.PTRMapSymbolLayer
import com.brabevel.core.map.views.PTRMapFragment

internal class SymbolLayerIconUpdater(
    private val layer: PTRMapLayer,
) : () -> Unit {
    override fun invoke() {
        (this.layer as PTRMapSymbolLayer).iconImageIdentifier = (
            PTRMapFragment.getDefaultLayerForSelection()?.iconImage?.value ?: ""
        )
    }
}
