/*
 * Renders either a sessions pager or an action menu, chosen by kind. Kinds 0 to 4 hand the whole
 * list and the click callback to SessionsPager. Every other kind treats each item as an Action and
 * makes it a full-width dropdown entry whose click passes that action to onItemClick.
 */
package app.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.session.ui.Action
import app.session.ui.UiActionHandler
import app.theme.AppTheme
import com.galnotro.models_library.Session

// Kinds 0-4 show a sessions section; any other kind lists actions in a dropdown menu.
class SessionListSection(
  val `$changed`: Int,
  val kind: Int,
  val items: List<*>,
  val onItemClick: (Nothing) -> Unit
) {
  @Composable
  operator fun invoke(scope: Any) {
    val `$dirty` = `$changed`
    if (kind in 0..4) {
      renderSection(scope, `$dirty`)
    } else {
      renderMenu(scope, `$dirty`)
    }
  }

  @Suppress("UNCHECKED_CAST")
  @Composable
  private fun renderSection(scope: Any, dirty: Int) {
    RecommendComposablesKt.SessionsPager(items as List<Session>, onItemClick as (Session) -> Unit, currentComposer, 0)
  }

  @Suppress("UNCHECKED_CAST")
  @Composable
  private fun renderMenu(scope: Any, dirty: Int) {
    items.forEachIndexed { i, item ->
      val action = item as Action
      val modifier = Modifier.fillMaxWidth(1.0f).background(AppTheme.colors.background, RectangleShape)
      // Remembering the handler keyed on the callback and the action keeps the same click object
      // across recompositions until either one changes.
      val onClick = remember(onItemClick, action) {
        UiActionHandler(0, onItemClick as (Action) -> Unit, action)
      }
      DropdownMenuItem(
        onClick = onClick,
        modifier = modifier,
        content = { Text(action.name) }
      )
      // Dividers go only between entries: with three actions, entries 0 and 1 are followed by a
      // divider and entry 2 is not.
      if (i != items.lastIndex) {
        Divider()
      }
    }
  }
}
