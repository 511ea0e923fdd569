/*
 * View model for the members shortlist. It owns a simple flow, built with MemberSearchTransform,
 * whose live data feeds a mediator through MembersDeduplicator. It also owns a paginated
 * participants flow backed by RetryFlowLambda, plus the filters, query and page index that
 * EmitStateCoroutine turns into request keys. setFilters posts copied filters. loadParticipant
 * starts two unrelated coroutines: one for the account call and one that removes the participant
 * from the paged list.
 */
package app.members;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import com.galnotro.connectivity_library.ConnectivityClient;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.MembersRepository;
import com.galnotro.connectivity_library.repositories.ParticipantsShortlistRepository;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.FilterModel;
import java.util.ArrayList;
import java.util.Iterator;
import app.ui.components.PlacementItemHolder;
import app.utils.FilterUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ShortlistViewModel extends BaseViewModel {
    /**
     * filters and filtersLiveData point to the same MutableLiveData from the constructor:
     * joinSelectedValues reads it as filters and setFilters writes it as filtersLiveData.
     */
    public final MutableLiveData filters;
    public final MutableLiveData filtersLiveData;
    public String eventId;
    public boolean failed;
    public boolean loading;
    public final MediatorLiveData mediator;
    public final MembersRepository membersRepository;
    public final BaseViewModel.SimpleFlow shortlistFlow;
    public final ParticipantsShortlistRepository shortlistRepository;
    public final PlacementItemHolder placementItems = new PlacementItemHolder();
    public final BaseViewModel.PaginatedCountFlowWithEmptyData pagedParticipants;
    /**
     * Starts true. EmitStateCoroutine sets it to true again and sets loading to false each time it
     * sends a request.
     */
    public boolean refreshing = true;
    /**
     * Read by EmitStateCoroutine, which places it in the shortlist key right after the separator.
     */
    public int pageIndex;
    /**
     * May be null; EmitStateCoroutine then uses an empty string in the key.
     */
    public String searchQuery;

    public ShortlistViewModel() {
        MembersRepository membersRepository = new MembersRepository();
        this.membersRepository = membersRepository;
        this.shortlistRepository = new ParticipantsShortlistRepository();
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        this.mediator = mediatorLiveData;
        // Must be created before the mediator source is attached below, because addSource reads
        // shortlistFlow.getLiveData().
        this.shortlistFlow = BaseViewModel.simpleFlow(this, (kotlin.jvm.functions.Function1) new MemberSearchTransform(this));
        MutableLiveData filtersLiveData = new MutableLiveData();
        this.filtersLiveData = filtersLiveData;
        this.filters = filtersLiveData;
        // Each shortlist state is handed to MembersDeduplicator, which merges the page into the
        // mediator, in the view model's scope (kind 23 of the merged ChannelActionHandler, written
        // here at its one call site).
        mediatorLiveData.addSource(this.shortlistFlow.getLiveData(), state -> BuildersKt.launch(
                ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new MembersDeduplicator(this, (RepositoryDataState) state, null)));
        // Each page load creates a new RetryFlowLambda with the argument 0 and passes it the page,
        // the request and the continuation.
        this.pagedParticipants = new BaseViewModel.PaginatedCountFlowWithEmptyData(ViewModelKt.getViewModelScope(this),
                (page, request, continuation) -> new RetryFlowLambda(this, 0).retryFlow(page, request, (kotlin.coroutines.Continuation) continuation));
        // Called once here, after pagedParticipants has been assigned.
        this.pagedParticipants.observeResults();
    }

    /**
     * The limit of -1 means no truncation, so the "..." marker is never added. Mapped values a and
     * b give "a, b", and no values give "".
     */
    public final String joinSelectedValues() {
        // Joins the values of the current filters, mapped by FilterUtils.toFilterMap, into the
        // string that forms part of the shortlist key.
        return CollectionsKt.joinToString((Iterable) FilterUtils.INSTANCE.toFilterMap((ArrayList) this.filters.getValue(), null).values(), ", ", "", "", -1, "...", null);
    }

    public final void loadParticipant(String participantId) {
        // A null id throws here, before either coroutine is launched.
        Intrinsics.checkNotNullParameter(participantId, "participantId");
        // Two independent launches that do not wait for each other. The flag's deletion (the
        // unfollow, AccountFetchCoroutine.kt) uses the client's exception handler, and the removal
        // runs on the default dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO().plus(ConnectivityClient.getCoroutineExceptionHandler()), CoroutineStart.DEFAULT,
                (scope, continuation) -> AccountFetchCoroutineKt.accountFetchCoroutine((CoroutineScope) scope, participantId, continuation));
        // Because neither launch waits for the other, the participant may leave the paged list
        // before or after the account call finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RemoveMemberCoroutine(this, participantId, null));
    }

    /**
     * Stores new FilterModel objects filled through copyFromFilter rather than the caller's own
     * objects. A null list posts an empty list, and a null element fails checkNotNull partway
     * through.
     */
    public final void setFilters(ArrayList filters) {
        ArrayList copies = new ArrayList();
        if (filters != null) {
            Iterator it = filters.iterator();
            while (it.hasNext()) {
                FilterModel filterModel = (FilterModel) it.next();
                FilterModel copy = new FilterModel();
                Intrinsics.checkNotNull(filterModel);
                copy.copyFromFilter(filterModel);
                copies.add(copy);
            }
        }
        // postValue can be called from any thread and applies the value later on the main thread,
        // so reading filters right after this may still return the old list.
        this.filtersLiveData.postValue(copies);
    }
}
