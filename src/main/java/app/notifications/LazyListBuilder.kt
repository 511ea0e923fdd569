/*
 * Serves as one function object whose behaviour is set by kind: given a list scope, it registers
 * every item of the list with a content type lookup and a tracked item composable; given a number,
 * it treats it as an item index. The untyped invoke dispatches between the typed overloads, so the
 * argument must match the kind or the cast throws.
 */
package app.notifications

import app.detail.ui.ItemTypeResolver
import app.session.ui.RowContentTypes
import app.events.screens.ItemTypeLookup
import app.bravivan.ListItemContent
import app.ui3.TrackedComposable
import app.members.ContentTypes
import app.ui.lambdas2.ListScope
import app.ui.lambdas2.ListScopeImpl

class LazyListBuilder(
    private val items: List<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    // Kinds 3 to 6 and 13 fill a lazy list; every other kind looks up an item's content type
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kind 13 has no case of its own in the list-scope overload, so it takes that
            // overload's else branch.
            3, 4, 5, 6, 13 -> {
                // Unit is returned so the untyped caller always gets a value back from this
                // branch.
                invoke(p1 as ListScope)
                Unit
            }

            else -> invoke((p1 as Number).toInt())
        }

    fun invoke(index: Int): Any? {
        (items.get(index))
        return null
    }

    fun invoke(p1: ListScope) {
        // Kinds 3 to 6 pair ItemTypeLookup keys 23, 24, 26 and 27 with ListItemContent kinds 5 to
        // 8 and their own content types; each branch registers the full list size.
        when (kind) {
            3 -> (p1 as ListScopeImpl).items(
                items.size,
                null,
                ItemTypeLookup(23, items, ContentTypes.rowContentType),
                TrackedComposable(-632812321, ListItemContent(items, 5), true)
            )
            4 -> (p1 as ListScopeImpl).items(
                items.size,
                null,
                ItemTypeLookup(24, items, ContentTypes.columnContentType),
                TrackedComposable(-632812321, ListItemContent(items, 6), true)
            )
            5 -> (p1 as ListScopeImpl).items(
                items.size,
                null,
                ItemTypeLookup(26, items, ContentTypes.listContentType),
                TrackedComposable(-632812321, ListItemContent(items, 7), true)
            )
            6 -> (p1 as ListScopeImpl).items(
                items.size,
                null,
                ItemTypeLookup(27, items, ContentTypes.stackContentType),
                TrackedComposable(-632812321, ListItemContent(items, 8), true)
            )
            else -> (p1 as ListScopeImpl).items(
                items.size,
                null,
                ItemTypeResolver(9, items, RowContentTypes.itemContentType),
                TrackedComposable(-632812321, ListItemContent(items, 9), true)
            )
        }

    }
}
