/*
 * Renders every asset as a clickable text line in a column, with dividers between lines. Each line
 * gets an AssetSelectAction that writes that asset into the shared selection and closes the menu.
 */
package app.session.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import com.galnotro.models_library.SessionStreams
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun RowScope.AssetMenuItemsContent(
    assets: List<SessionStreams.Asset>,
    selectedAsset: MutableState<SessionStreams.Asset?>,
    expandedMenu: MutableState<Boolean>,
) {
    Column {
        // The action gets the index, not the asset, and looks the asset up in this same list when
        // clicked.
        assets.forEachIndexed { index, asset ->
            val name = asset.name ?: ""
            Text(
                text = name,
                modifier = Modifier.clickable(onClick = AssetSelectAction(assets, index, selectedAsset, expandedMenu)),
                color = AppTheme.colors.text,
                style = AppTheme.typography.body,
            )
            // Dividers go only between rows. With three assets, indexes 0 and 1 get one and index
            // 2 does not, and a list of one or zero assets shows none.
            if (index < assets.lastIndex) {
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    color = AppTheme.colors.divider,
                    thickness = 1.dp,
                )
            }
        }
    }
}
