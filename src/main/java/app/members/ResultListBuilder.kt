/*
 * Fills a lazy list scope by calling Y on the scope, cast to z.h_2, with items.size, an optional
 * key builder, a content-type builder and the row content. kind 0 uses ListKeys.listKey with
 * NotificationListItem code 2. kind 1 uses MemberKeys.memberKey with a LazyListBuilder key and
 * member rows from ResultItemContent kind 0. Any other kind uses IdSelector.NO_ID_SELECTOR with
 * NotificationListItem code 3.
 */
package app.members

import app.meetingrequest.IndexedItemContent
import app.notifications.LazyListBuilder
import app.events.screens.ListItemMapper
import notifications.ItemContentType
import app.notifications.NotificationListItem
import search.IdSelector

class ResultListBuilder(
    val items: List<*>,
    val navigator: c7.r_2,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), gp.c_2 {

    fun invoke(scope: z.y_2) {
        when (kind) {
            0 -> {
                val selector = ListKeys.listKey
                val size = items.size
                val contentType = ListItemMapper(25, items, selector)
                val itemContent = NotificationListItem(items, navigator, 2)
                val content = u0.d_2(-632812321, itemContent, true)
                (scope as z.h_2).Y(size, null, contentType, content)
                return
            }
            1 -> {
                val selector = MemberKeys.memberKey
                val size = items.size
                val key = LazyListBuilder(10, items, selector)
                val contentType = ItemContentType(items, 7)
                // items is passed as both items and allItems, so the trailing element after each
                // member row is bounded by this same list.
                val itemContent = ResultItemContent(items, items, navigator, 0)
                val content = u0.d_2(-1091073711, itemContent, true)
                (scope as z.h_2).Y(size, key, contentType, content)
                return
            }
            else -> {
                val selector = IdSelector.NO_ID_SELECTOR
                val size = items.size
                val contentType = IndexedItemContent(1, items, selector)
                val itemContent = NotificationListItem(items, navigator, 3)
                val content = u0.d_2(-632812321, itemContent, true)
                (scope as z.h_2).Y(size, null, contentType, content)
                return
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        val unit = uo.p_2.a
        when (kind) {
            0 -> {
                invoke(p1 as z.y_2)
                return unit
            }
            1 -> {
                invoke(p1 as z.y_2)
                return unit
            }
            else -> {
                invoke(p1 as z.y_2)
                return unit
            }
        }
    }
}
