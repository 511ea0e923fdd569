/*
 * Drops one participant from the paged shortlist. It reads the current paged data, keeps each
 * member whose id is not participantId, and requests the pages again for the current event with
 * that list and no search term. ShortlistViewModel.loadParticipant launches it on the default
 * dispatcher. Nothing happens while EventDefaults.id is null.
 */
package app.members;

import kotlin.ResultKt;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.Member;
import kotlinx.coroutines.CoroutineScope;
import app.core.EventDefaults;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveMemberCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String participantId;
    public final ShortlistViewModel viewModel;

    public RemoveMemberCoroutine(ShortlistViewModel shortlistViewModel, String participantId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shortlistViewModel;
        this.participantId = participantId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveMemberCoroutine(this.viewModel, this.participantId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveMemberCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Pair pair;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String eventId = EventDefaults.id;
        if (eventId != null) {
            ShortlistViewModel shortlistViewModel = this.viewModel;
            // The paged data is read as a Pair whose second element holds the members; with no
            // state or no data, pair ends up null.
            RepositoryDataState repositoryDataState = (RepositoryDataState) shortlistViewModel.pagedParticipants.getAllItems().getValue();
            if (repositoryDataState != null) {
                pair = (Pair) repositoryDataState.getData();
            } else {
                pair = null;
            }
            if (!(pair instanceof Pair)) {
                pair = null;
            }
            List members;
            ArrayList remaining;
            // If there is no pair or no member list, remaining is null rather than empty, and the
            // request is sent with no list.
            if (pair != null && (members = (List) pair.getSecond()) != null) {
                remaining = new ArrayList();
                // keep every member except the removed participant
                for (Object member : members) {
                    // Null-safe id comparison. Example: ids x, y and z with participantId z leave
                    // [x, y]. A null participantId drops only members whose id is also null.
                    if (!Intrinsics.areEqual(((Member) member).getId(), this.participantId)) {
                        remaining.add(member);
                    }
                }
            } else {
                remaining = null;
            }
            BaseViewModel.PaginatedCountFlowWithEmptyData paginatedCountFlowWithEmptyData = shortlistViewModel.pagedParticipants;
            // markIdle comes before request here. The new ShortlistRequest holds the event id, a
            // null search term, and the kept members, in the constructor's order.
            paginatedCountFlowWithEmptyData.markIdle();
            paginatedCountFlowWithEmptyData.request(new ShortlistRequest(eventId, null, remaining));
        }
        return Unit.INSTANCE;
    }
}
