/*
 * Sits between a repository flow and its collector and picks one handler by a fixed index. Every
 * handler passes Loading straight through. Three handlers replace any state whose data is null
 * with NoDataAvailable. The index-1 handler also turns timeslots into start/end lists grouped by
 * date, and the index-2 handler marks data as loaded. The view model is shared with the caller, so
 * writes to it are visible outside this class.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BilateralDetailsContainer
import com.galnotro.models_library.ProfileInfo
import kotlinx.coroutines.flow.FlowCollector

class StateMappingCollector(
    val downstream: FlowCollector<RepositoryDataState<*>>,
    val viewModel: BilateralMeetingViewModel,
    val index: Int
) : FlowCollector<RepositoryDataState<*>> {

    /**
     * The index is set at construction, so one collector always uses the same handler. A negative
     * index or one above 2 goes to the last handler.
     */
    override suspend fun emit(value: RepositoryDataState<*>) {
        when (index) {
            0 -> handleRooms(value, viewModel)
            1 -> handleSpeakers(value, viewModel)
            2 -> handleAvailable(value, viewModel)
            else -> handleOnboarding(value, viewModel)
        }
    }

    private suspend fun handleRooms(
        value: RepositoryDataState<*>,
        viewModel: BilateralMeetingViewModel
    ) {
        if (value is RepositoryDataState.Loading) {
            downstream.emit(RepositoryDataState.Loading)
        } else {
            value.data as List<*>?

            if (value.data == null)
                // Any state other than Loading whose data is null becomes NoDataAvailable. All
                // other states are passed on as received.
                downstream.emit(RepositoryDataState.NoDataAvailable)
            else
                downstream.emit(value)
        }
    }

    private suspend fun handleSpeakers(
        value: RepositoryDataState<*>,
        viewModel: BilateralMeetingViewModel
    ) {
        if (value is RepositoryDataState.Loading) {
            downstream.emit(RepositoryDataState.Loading)
        } else {
            val availabilityPayload = value.data as BilateralDetailsContainer?
            availabilityPayload?.let { response ->
                response.timeslots?.let { timeslots ->
                    // Collect the distinct dates (first 10 characters of each start)
                    val distinctDates = hashMapOf<String, String>()
                    // Each start is expected to look like yyyy-MM-ddTHH:mm…, so characters 0 to 9
                    // form the date key and characters 11 to 15 form HH:mm. A shorter string makes
                    // substring throw.
                    timeslots.forEach { slot ->
                        slot.start?.let { start ->
                            val dateKey = start.substring(0, 10)
                            // The key and the value are the same, so this map only removes
                            // duplicate dates, like a set.
                            distinctDates[dateKey] = dateKey
                        }
                    }

                    // Group the start/end times (characters 11..16) of the slots by date
                    val slotsByDate = hashMapOf<String, ArrayList<TimeSlot>>()
                    // For each distinct date, a second pass over all slots keeps the ones whose
                    // start begins with that date. The work therefore grows with the number of
                    // dates times the number of slots. A slot missing its start or end is dropped.
                    distinctDates.values.forEach { dateKey ->
                        val filteredSlots = ArrayList<TimeSlot>()
                        timeslots.forEach { slot ->
                            if (slot.start?.startsWith(dateKey) == true) {
                                val startTime = slot.start?.substring(11, 16)
                                if (startTime != null) {
                                    slot.end?.let { end ->
                                        filteredSlots.add(TimeSlot(startTime, end.substring(11, 16)))
                                    }
                                }
                            }
                        }
                        slotsByDate[dateKey] = filteredSlots
                    }

                    // The whole date map is replaced every time a non-null payload with timeslots
                    // arrives.
                    viewModel.availableDates = slotsByDate
                    if (viewModel.selectedDate == null) {
                        // This runs only when no date has been chosen yet. The smallest key by
                        // string order, which is calendar order for yyyy-MM-dd, is selected along
                        // with its first slot in payload order. An empty map leaves selectedDate
                        // null and does not change selectedSlot.
                        viewModel.selectedDate = slotsByDate.keys.minOrNull()
                        viewModel.selectedDate?.let {
                            viewModel.selectedSlot = slotsByDate[it]?.let { slots -> slots.firstOrNull() }
                        }
                    }
                }
                // These calls run for every non-null payload, even when timeslots is null. The
                // room is cleared after them.
                viewModel.updateStartTime()
                viewModel.availableDates.toString()
                viewModel.requestAvailabilityCheck()
                viewModel.room = null
            }

            if (value.data == null)
                downstream.emit(RepositoryDataState.NoDataAvailable)
            else
                downstream.emit(value)
        }
    }

    private suspend fun handleAvailable(
        value: RepositoryDataState<*>,
        viewModel: BilateralMeetingViewModel
    ) {
        if (value is RepositoryDataState.Loading) {
            downstream.emit(RepositoryDataState.Loading)
        } else {
            // dataLoaded is set for every state other than Loading, including states without data.
            // The state is passed on unchanged, with no NoDataAvailable replacement.
            viewModel.dataLoaded = true
            downstream.emit(value)
        }
    }

    private suspend fun handleOnboarding(
        value: RepositoryDataState<*>,
        viewModel: BilateralMeetingViewModel
    ) {
        if (value is RepositoryDataState.Loading) {
            downstream.emit(RepositoryDataState.Loading)
        } else {
            val screenInfo = value.data as ProfileInfo?
            viewModel.room = null
            screenInfo?.userIsRegularParticipant()

            if (value.data == null)
                downstream.emit(RepositoryDataState.NoDataAvailable)
            else
                downstream.emit(value)
        }
    }
}
