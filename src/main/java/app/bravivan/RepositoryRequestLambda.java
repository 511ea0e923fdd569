package app.bravivan;

import com.galnotro.connectivity_library.repositories.ProgrammeRepository;

import app.network.EventRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The map view model's two requests, by kind, written from its callers: kind 0 (actionFlow) the
 * user's agenda of a day, kind 1 (pendingEventFlow, which calls it as a suspend block) the
 * sessions held in a POI's room.
 */
public final class RepositoryRequestLambda implements Function1, Function2 {
    public final BraviVanViewModel viewModel;
    public final int kind;

    public RepositoryRequestLambda(BraviVanViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object data) {
        switch (this.kind) {
            case 0: {
                MySessionsRequestData request = (MySessionsRequestData) data;
                // the user's agenda of the day (my_agenda: a list of agenda items, as the map's
                // SessionsList reads it), through the first commit's own request for those four values
                return EventRepository.getEventDetails(request.eventId, request.userId, request.date, request.timezone);
            }
            default: {
                SessionsForRoomRequestData request = (SessionsForRoomRequestData) data;
                return ProgrammeRepository.Companion.getSessionsForLocation(request.eventId, request.timezone, request.roomId);
            }
        }
    }

    /** The suspend form: the flow is built at once, so the continuation is not used. */
    @Override
    public Object invoke(Object data, Object continuation) {
        return invoke(data);
    }
}
