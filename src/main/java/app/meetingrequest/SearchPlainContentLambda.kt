/*
 * Chooses what the plain search results area shows from three observed values: the repository
 * state in viewModel, the showMeetingRequestError flag and the filter text in filterStates. When
 * the state is HaveData, a non-empty searchResult is drawn as a list that scrolls with listState,
 * and onItemClick and the flag are passed on to its content. In every other state the area shows a
 * loading indicator, an empty-state message or nothing. The object is a three-argument composable
 * function whose second argument is the composer.
 */
package app.meetingrequest

import androidx.compose.foundation.layout.FillElement
import app.loading.LoadingIndicator
import app.search.SearchResultsPlainLazyColumnLambda
import app.theme.AppColors
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import kotlin.jvm.internal.Lambda

class SearchPlainContentLambda(
    searchResult: List<*>?,
    filterStates: StateHolder,
    viewModel: m0.g1_2,
    listState: z.g0_2,
    onItemClick: Function1<*, *>,
    showMeetingRequestError: m0.g1_2
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Constructor arguments are stored unchanged; the two m0.g1_2 arguments are held under the
     * m0.p3_2 type, and invoke only reads their value property.
     */
    val searchResult: List<*>? = searchResult
    val filterStates: StateHolder = filterStates
    val viewModel: m0.p3_2 = viewModel
    val listState: z.g0_2 = listState
    val onItemClick: Function1<*, *> = onItemClick
    val showMeetingRequestError: m0.p3_2 = showMeetingRequestError

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composerImpl = p2 as m0.q_2
        composerImpl.a0(-2112887447)
        // Only the HaveData state counts as loaded; any other RepositoryDataState falls through to
        // the loading, empty-filter or blank branches below.
        val hasData = viewModel.value is RepositoryDataState.HaveData
        var result: Any? = Unit
        val modifier = z0.o_2.b
        if (hasData) {
            composerImpl.a0(-157537646)
            // Null and empty result lists are treated alike, because takeIf turns an empty list
            // into null, so neither draws a list.
            val searchResults = searchResult?.takeIf { it.isNotEmpty() }
            if (searchResults == null) {
                // This path returns null from invoke, while every other path returns Unit.
                result = null
            } else {
                // The list content comes from SearchResultsPlainLazyColumnLambda, built from the
                // non-empty results, onItemClick and showMeetingRequestError.
                com.bumptech.glide.d_2.d(
                    androidx.compose.foundation.layout.a_2.v(
                        androidx.compose.foundation.a_2.e(modifier, AppColors.surface, f1.m0_2.a),
                        0.0f, 12f, 0.0f, 0.0f, 13
                    ),
                    listState, null, false, null, null, null, false,
                    SearchResultsPlainLazyColumnLambda(searchResults, onItemClick, showMeetingRequestError, 12),
                    composerImpl, 0, 252
                )
            }
            composerImpl.t(false)
        } else {
            composerImpl.a0(-157536408)
            // Comparing with true treats both false and null as not set, which leaves the choice
            // to the filter text; a true value draws a loading indicator that fills the whole
            // area.
            if (showMeetingRequestError.value == true) {
                // Full-size box with a centered loading indicator
                composerImpl.a0(-157536343)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                composerImpl.a0(733328855)
                val measurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl)
                composerImpl.a0(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = u1.k_2.b
                val content = androidx.compose.ui.layout.a_2.k(fillMaxSize)
                if (composerImpl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.p0()
                }
                com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
                val setCompositeKeyHash = u1.k_2.i
                if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                    j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                j.y2_2.w(0, content, m0.n2_2(composerImpl), composerImpl, 2058660585)
                LoadingIndicator(androidx.compose.foundation.layout.b_2.a.a(modifier, z0.b_2.e), composerImpl, 0, 0)
                s.e_2.y(composerImpl, false, true, false, false)
                composerImpl.t(false)
            } else if (!filterStates.value.isBlank()) {
                composerImpl.a0(-157536066)
                // Shows the no-participants illustration with the no-results-for-selected-filters
                // text, which is resolved through the composer.
                com.bumptech.glide.c_2.n(
                    R.drawable.empty_state_no_participants,
                    nh.c1_2.U(R.string.empty_message_no_results_for_selected_filters, composerImpl),
                    null, composerImpl, 0, 4
                )
                composerImpl.t(false)
            } else {
                // With no data, the flag not set and no filter text, nothing is drawn in this
                // area.
                composerImpl.a0(-157535760)
                composerImpl.t(false)
            }
            composerImpl.t(false)
        }
        composerImpl.t(false)
        return result
    }
}
