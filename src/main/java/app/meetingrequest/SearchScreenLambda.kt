/*
 * Composable switch that shows CreateMeetingRequestDialog for id 0 and MeetingRequestSearchScreen
 * otherwise, forwarding the same view model, query, search action and close callback.
 */
package app.meetingrequest

import androidx.compose.runtime.Composable

internal class SearchScreenLambda(
    private val state: BilateralMeetingViewModel,
    private val query: Any,
    private val onSearch: Any,
    private val onClose: () -> Unit,
    private val id: Int,
) {
    @Composable
    operator fun invoke() {
        when (id) {
            0 -> {
                CreateMeetingRequestDialog(state, query, onSearch, onClose)
            }
            else -> {
                MeetingRequestSearchScreen(state, query, onSearch, onClose)
            }
        }
    }
}
