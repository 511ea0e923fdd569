/*
 * View model that only carries a mutable event id and a selected TimeSlot, both null until
 * something assigns them.
 */
package app.meetingrequest;

import com.galnotro.connectivity_library.model.BaseViewModel;

public final class ScheduleViewModel extends BaseViewModel {
    public String eventId;
    public TimeSlot timeSlot;
}
