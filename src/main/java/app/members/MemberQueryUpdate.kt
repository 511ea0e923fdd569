/*
 * Applies a new search text to the shortlist: it writes the text into queryState, updates the
 * paging flags on ShortlistViewModel and pushes a (search term, memberType) pair into
 * shortlistFlow. When the query has changed, it also scrolls the list back to index 0. create
 * copies the four captured values into a new instance that holds the text, and invoke runs that
 * instance. The scroll is the only step that can suspend, and label 1 marks the resume after it.
 */
package app.members

import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.connectivity_library.repositories.MembersRepository
import kotlin.coroutines.Continuation

class MemberQueryUpdate(
    val state: ShortlistViewModel,
    val scrollListState: z.g0_2,
    val queryState: m0.g1_2,
    val memberType: MembersRepository.MemberType,
    completion: Continuation<Any?>?
) : ap.i_2(2, completion), gp.e_2 {
    var label: Int = 0
    var queryText: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val update = MemberQueryUpdate(state, scrollListState, queryState, memberType, completion as Continuation<Any?>)
        update.queryText = value
        return update
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as String, p2 as Continuation<*>) as MemberQueryUpdate).invokeSuspend(uo.p_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = zo.a_2.COROUTINE_SUSPENDED
        val step = label
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            l3_2.i0(result)
        } else {
            l3_2.i0(result)
            val query = this.queryText as String
            val queryState = this.queryState
            queryState.value = query
            val state = this.state
            val reverseScroll: Boolean
            // queryState.value was just set to query, so this compares the view model's previous
            // searchQuery with the new text. For example, searchQuery "ab" and new text "abc" take
            // this branch. Equal text only sets refreshing and clears loading, which leaves
            // pageIndex as it was.
            if (state.searchQuery != (queryState.value as String?)) {
                // A new query starts again from the first page
                state.searchQuery = query
                state.pageIndex = 0
                state.refreshing = true
                state.loading = false
                state.queryChanged = true
                reverseScroll = true
            } else {
                state.refreshing = true
                state.loading = false
                reverseScroll = false
            }
            val value = queryState.value as String
            // An empty string becomes null, so a cleared search box sends (null, memberType).
            val searchTerm = if (value.length <= 0) null else value
            state.shortlistFlow.c(uo.h_2(searchTerm, memberType))
            if (reverseScroll) {
                label = 1
                if (z.g0_2.l(scrollListState, 0, this) === suspended) {
                    return suspended
                }
            }
        }
        return uo.p_2.a
    }
}
