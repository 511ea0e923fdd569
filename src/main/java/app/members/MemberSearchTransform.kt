package app.members

import app.participants.emitErrorState
import app.participants.emitLoadingState
import app.utils.FilterUtils
import com.galnotro.connectivity_library.repositories.MembersRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onStart

/**
 * Maps each (query, member type) pair to the flow of member results for the current page.
 */
class MemberSearchTransform(val viewModel: ShortlistViewModel) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val pair = value as Pair<*, *>
        val query = pair.first as String?
        val type = pair.second as MembersRepository.MemberType?
        val membersFlow: Any?
        // Only one page request at a time
        if (viewModel.refreshing && !viewModel.loading) {
            viewModel.loading = true
            val eventId = viewModel.eventId
            val pageIndex = viewModel.pageIndex
            // filters.value must be an ArrayList, or the cast throws.
            val filters = FilterUtils.toFilterMap(viewModel.filters.value as ArrayList<*>, null)
            val members = MembersRepository.getMembers(eventId, query, pageIndex, filters, type!!)
            @Suppress("UNCHECKED_CAST")
            val withLoading = (members as Flow<RepositoryDataState<*>>).onStart { emitLoadingState() }
            // Loading is emitted first, and upstream errors become GotError, before results are
            // filtered.
            val withErrors = withLoading.catch { emitErrorState(it) }
            membersFlow = FilteredMembersFlow(withErrors, viewModel, query, type)
            // The flag is cleared once the flow is assembled, so it guards only this block, not
            // the later collection.
            viewModel.loading = false
        } else {
            // If the view model is not refreshing, or is already loading, no query is made and
            // an empty flow is returned.
            membersFlow = emptyFlow<Any?>()
        }
        return membersFlow
    }
}
