/*
 * Handles a new members state and ignores everything but HaveData. A non-empty list is merged into
 * the state holder's current list, while a null or empty list clears the view model's
 * bilateral-meeting flag and leaves the holder unchanged.
 */
package app.meetingrequest

import androidx.lifecycle.MutableLiveData
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member

internal class MergeMembersLambda(
    private val stateHolder: MutableLiveData<RepositoryDataState<List<Member?>?>?>,
    private val viewModel: BilateralMeetingViewModel,
) : (RepositoryDataState<List<Member?>?>) -> Unit {
    override fun invoke(
        newData: RepositoryDataState<List<Member?>?>,
    ) {
        if (newData is RepositoryDataState.HaveData) {
            val newParticipants = newData.data
            // With no current holder value or data, the merge starts from an empty list.
            val existing = stateHolder.value?.data ?: emptyList()
            // Appends the new members to the current ones, keeping the first entry for each id.
            if (!newParticipants.isNullOrEmpty()) {
                // Example: current [A(id 1)] plus new [A'(id 1), B(id 2), null] gives [A, B],
                // because nulls are dropped and the older entry wins for id 1.
                stateHolder.value =
                    RepositoryDataState.HaveData(
                        (existing + newParticipants).filterNotNull().distinctBy { member -> member.id },
                    )
            } else viewModel.isBilateralMeeting = false
        }
    }
}
