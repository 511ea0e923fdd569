/*
 * Rebuilds the paged shortlist without one participant. It reads the current paged data, keeps
 * each member whose id differs from participantId, and requests the pages again for the current
 * event with that list and no search term. Nothing happens while EventDefaults.id is null.
 * Coroutine suspension is never used; the work runs straight through.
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

public final class FilterMembersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String participantId;
    public final ShortlistViewModel viewModel;

    public FilterMembersCoroutine(ShortlistViewModel shortlistViewModel, String participantId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shortlistViewModel;
        this.participantId = participantId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterMembersCoroutine(this.viewModel, this.participantId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterMembersCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Pair pair;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String eventId = EventDefaults.id;
        if (eventId != null) {
            ShortlistViewModel shortlistViewModel = this.viewModel;
            // The paged data is read as a Pair whose second element is the member list; a missing
            // state or missing data leaves pair null.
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
            // When there is no pair or no list, remaining stays null, so the request carries no
            // list rather than an empty one.
            if (pair != null && (members = (List) pair.getSecond()) != null) {
                remaining = new ArrayList();
                // keep every member except the given participant
                for (Object member : members) {
                    // Comparison is null-safe. Example: members with ids a, b and c and
                    // participantId b give remaining [a, c]. If no id matches, every member is
                    // kept in a new list.
                    if (!Intrinsics.areEqual(((Member) member).getId(), this.participantId)) {
                        remaining.add(member);
                    }
                }
            } else {
                remaining = null;
            }
            BaseViewModel.PaginatedCountFlowWithEmptyData paginatedCountFlowWithEmptyData = shortlistViewModel.pagedParticipants;
            // The flow is marked idle before the new request is issued. The request's fields are
            // event id, a null search term, and the filtered list.
            paginatedCountFlowWithEmptyData.markIdle();
            paginatedCountFlowWithEmptyData.request(new ShortlistRequest(eventId, null, remaining));
        }
        return Unit.INSTANCE;
    }
}
