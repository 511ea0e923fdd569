package app.bravivan;

import com.galnotro.connectivity_library.repositories.ProgrammeRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The map view model's two requests, by kind, written from its callers: kind 0 (actionFlow) the
 * user's sessions of a day, kind 1 (pendingEventFlow, which calls it as a suspend block) the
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
                return ProgrammeRepository.Companion.getSessions(request.eventId, request.timezone, request.date, 0, request.userId, null);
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
