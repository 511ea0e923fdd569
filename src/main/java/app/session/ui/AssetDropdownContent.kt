/*
 * Wraps the asset rows in one dropdown menu entry and passes down the shared selection and
 * menu-open states that those rows change.
 */
package app.session.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import com.galnotro.models_library.SessionStreams
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.AssetDropdownContent(
    assets: List<SessionStreams.Asset>,
    selectedAsset: MutableState<SessionStreams.Asset?>,
    expandedMenu: MutableState<Boolean>,
) {
    // The entry's own click does nothing, so only the inner rows can select an asset.
    DropdownMenuItem(
        onClick = {},
        content = { AssetMenuItemsContent(assets, selectedAsset, expandedMenu) },
    )
}
