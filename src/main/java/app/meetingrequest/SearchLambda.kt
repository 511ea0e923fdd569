/*
 * Composable switch over id: 0 draws CreateMeetingRequestContent and any other value draws
 * MeetingRequestSearchContent, each given the same view model and action.
 */
package app.meetingrequest

import androidx.compose.runtime.Composable
import app.form.CreateMeetingRequestContent
import app.search.MeetingRequestSearchContent

internal class SearchLambda(
    private val content: BilateralMeetingViewModel,
    private val onAction: Any,
    private val id: Int,
) {
    @Composable
    operator fun invoke() {
        when (id) {
            0 -> {
                CreateMeetingRequestContent(
                    content,
                    onAction,
                )
            }
            else -> {
                MeetingRequestSearchContent(
                    content,
                    onAction,
                )
            }
        }
    }
}
