/*
 * Fills a LazyListScope with one item per entry of members and serves as the content lambda of a
 * lazy list. A single OrganizationListItemContent built with flag 0 draws every index, so each
 * entry is cast to BaseOrganization when it is composed.
 */
package app.organization

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.notifications.LazyListBuilder
import app.meetingrequest.IndexedItemContent
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy list builder for the organization list.
 */
class MembersLazyListBuilder(
    private val members: List<Any>,
    private val viewModel: EventGuestViewModel,
    private val scope: CoroutineScope,
    private val organizationSelection: MutableState<*>,
    private val memberSelection: MutableState<*>
) : Function1<LazyListScope, Unit> {

    /**
     * Lazy list builder implementation for organizations.
     */
    override fun invoke(listScope: LazyListScope) {
        // Created once per invoke and shared by all items. The same list is passed as both items
        // and itemsList, so the divider check uses the members' own last index.
        val content = OrganizationListItemContent(members, members, viewModel, scope, organizationSelection, memberSelection, 0)
        // count is members.size, so an empty list adds no items. Keys and content types are
        // derived from the same list.
        listScope.items(
            count = members.size,
            key = IndexedItemContent(8, members, Action.NONE),
            contentType = LazyListBuilder(members, 1),
            itemContent = { index -> with(content) { invoke(index) } }
        )
    }
}
