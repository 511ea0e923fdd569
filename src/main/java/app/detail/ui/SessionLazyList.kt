/*
 * Adapts a nullable session list to a LazyColumn. Mode 0 registers one lazy item per session,
 * keyed by session id, and any other mode renders the session at a given index through
 * itemContent.
 */
package app.detail.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.events.screens.ListItemMapper
import com.galnotro.models_library.Session

// Kind 0 fills a LazyColumn with the items; any other kind maps an index to itemContent of that item.
class SessionLazyList(
  val matches: Int,
  val items: List<Session>?,
  val itemContent: (Session) -> Any?
) : (Any?) -> Any? {

  constructor(items: List<Session>?, itemContent: (Session) -> Any?) : this(0, items, itemContent)

  override fun invoke(o: Any?): Any? = when (matches) {
    0 -> invoke(o as LazyListScope)
    else -> invoke((o as Number).toInt())
  }

  operator fun invoke(`$this$LazyColumn`: LazyListScope) {
    val list = items
    // A null or empty list adds no items at all, so the column simply stays empty.
    if (list == null || list.isEmpty()) return
    `$this$LazyColumn`.items(
      count = list.size,
      key = ListItemMapper(28, list, SessionIdMapper.ID_OF) as (Int) -> Any,
      contentType = ListItemMapper(29, list, SessionIdMapper.EMPTY),
      itemContent = { index -> itemContent(list[index]) }
    )
  }

  /**
   * Throws if items is null or the index is outside the list.
   */
  operator fun invoke(i: Int): Any? = itemContent(items!![i])
}
