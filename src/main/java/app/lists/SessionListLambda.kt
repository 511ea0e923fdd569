package app.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bravivan.IndoorMapScreenKt
import app.theme.AppTheme
import com.galnotro.forumevents.R
import com.galnotro.models_library.AgendaItem

/**
 * The map's list of the user's sessions of the day (kind 6, written from its one caller,
 * app.bravivan.IndoorMapScreenKt.SessionsList): an agenda item's name and place, choosing it runs
 * onSessionClicked; for a room the map knows, a button asks onDirections for the way to it.
 */
class SessionListLambda(
    private val changed: Int,
    private val kind: Int,
    private val list: List<*>,
    private val onSessionClicked: (Any?) -> Unit,
    private val onDirections: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(list.size) { index ->
            val item = list[index] as AgendaItem
            Row(Modifier.fillMaxWidth().clickable { onSessionClicked(item) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(item.name ?: "", color = AppTheme.colors.primaryText, style = AppTheme.typography.subtitle)
                    Text(item.fullLocation ?: "", color = AppTheme.colors.secondaryText, style = AppTheme.typography.bodySmall)
                }
                val room = item.roomId?.let { IndoorMapScreenKt.getBraviVanViewModel().findPoiByRoomId(it) }
                if (room != null) {
                    Text(
                        stringResource(R.string.Directions),
                        Modifier.clickable { onDirections(room) }.padding(8.dp),
                        color = AppTheme.colors.accent,
                        style = AppTheme.typography.button,
                    )
                }
            }
        }
    }
}
