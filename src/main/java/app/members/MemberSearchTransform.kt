package app.members

import com.galnotro.connectivity_library.repositories.MembersRepository

/**
 * Maps each (query, member type) pair to the flow of member results for the current page.
 */
class MemberSearchTransform(val state: ShortlistViewModel) : kotlin.jvm.internal.Lambda<Any?>(1), gp.c_2 {

    override fun invoke(value: Any?): Any? {
        val pair = value as uo.h_2
        val query = pair.a as String?
        val type = pair.b as MembersRepository.MemberType?
        val state = this.state
        val membersFlow: Any?
        // Only one page request at a time
        if (state.refreshing && !state.loading) {
            state.loading = true
            val eventId = state.eventId
            val pageIndex = state.pageIndex
            // filters.d() must be an ArrayList, or the cast throws.
            val filters = jg.e_2.d0(state.filters.d() as ArrayList<*>, null)
            val members = state.membersRepository.queryMembers(eventId, query, pageIndex, filters, type)
            val withLoading = up.u_2(EmitLoadingState(2, null), members)
            // Loading is emitted through EmitLoadingState, and upstream errors become GotError
            // through EmitErrorState, before results are filtered.
            val withErrors = up.w_2(withLoading, EmitErrorState(3, null))
            membersFlow = FilteredMembersFlow(withErrors, state, query, type)
            // The flag is cleared once the flow is assembled, so it guards only this block, not
            // the later collection.
            state.loading = false
        } else {
            // If the view model is not refreshing, or is already loading, no query is made and
            // up.g_2.a is returned.
            membersFlow = up.g_2.a
        }
        return membersFlow
    }
}
