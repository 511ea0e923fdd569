/*
 * Handles a click on one asset row by storing the asset at its index as the selection and then
 * closing the menu.
 */
package app.session.ui

import com.galnotro.models_library.SessionStreams
import androidx.compose.runtime.MutableState

class AssetSelectAction(
    private val assets: List<SessionStreams.Asset>,
    private val index: Int,
    private val assetState: MutableState<SessionStreams.Asset?>,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The index must lie within assets, or this lookup throws.
        assetState.value = assets[index]
        expandedState.value = false
    }
}
