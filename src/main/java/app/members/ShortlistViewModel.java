package app.members;

import collections.CollectionUtils;
import com.galnotro.connectivity_library.ConnectivityClient;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.MembersRepository;
import com.galnotro.connectivity_library.repositories.ParticipantsShortlistRepository;
import com.galnotro.models_library.FilterModel;
import app.flow2.BuildersKt;
import app.flow2.Dispatchers;
import dispatchers.DefaultDispatcher;
import java.util.ArrayList;
import java.util.Iterator;
import app.compose.screens.ObserverAdapter;
import app.ui.components.PlacementItemHolder;
import providers.ContextProvider;
import app.channel.sync.ChannelActionHandler;
import trust.MediaTypes;
import app.kotlin.util.Intrinsics;

/**
 * View model for the shortlist. It holds the filters, the page index, a keyed shortlist flow and a
 * paginated participant list.
 */
public final class ShortlistViewModel extends BaseViewModel {
    public final androidx.lifecycle.s0_2 filters;
    public final androidx.lifecycle.s0_2 filtersLiveData;
    public String eventId;
    public boolean failed;
    public boolean loading;
    public final androidx.lifecycle.r0_2 mediator;
    public final MembersRepository membersRepository;
    public final BaseViewModel.SimpleFlow shortlistFlow;
    public final ParticipantsShortlistRepository shortlistRepository;
    public final PlacementItemHolder placementItems = new PlacementItemHolder();
    public final BaseViewModel.PaginatedCountFlowWithEmptyData pagedParticipants;
    /**
     * Starts true. EmitStateCoroutine also sets it true, and loading false, before each shortlist
     * request.
     */
    public boolean refreshing = true;
    public int pageIndex;
    public String searchQuery;

    public ShortlistViewModel() {
        MembersRepository membersRepository = new MembersRepository();
        this.membersRepository = membersRepository;
        this.shortlistRepository = new ParticipantsShortlistRepository();
        androidx.lifecycle.r0_2 mediatorLiveData = new androidx.lifecycle.r0_2();
        this.mediator = mediatorLiveData;
        this.shortlistFlow = BaseViewModel.simpleFlow(this, new MemberSearchTransform(this));
        androidx.lifecycle.s0_2 filtersLiveData = new androidx.lifecycle.s0_2();
        this.filtersLiveData = filtersLiveData;
        // filters and filtersLiveData are the same object, so whatever setFilters publishes is
        // read through filters.
        this.filters = filtersLiveData;
        mediatorLiveData.m(this.shortlistFlow.liveData(), new ObserverAdapter(4, new ChannelActionHandler(23, this)));
        this.pagedParticipants = new BaseViewModel.PaginatedCountFlowWithEmptyData(MediaTypes.viewModelScope(this), new RetryFlowLambda(this, null, 0));
        // Results are observed from construction on, so every instance listens before any request
        // is made.
        this.pagedParticipants.observeResults();
    }

    public final String joinSelectedValues() {
        // Joins the values of the current filters, indexed by ContextProvider.indexById, into the
        // string that forms part of the shortlist key.
        return CollectionUtils.joinToString((Iterable) ContextProvider.indexById((ArrayList) this.filters.d(), null).values(), null, null, null, null, 63);
    }

    public final void loadParticipant(String str) {
        Intrinsics.checkNotNullParameter(str, "participantId");
        // Two independent launches that do not wait for each other. The account fetch uses the
        // client's exception handler, and the removal runs on the default dispatcher.
        BuildersKt.launch(MediaTypes.viewModelScope(this), Dispatchers.dispatcher.plus(ConnectivityClient.getCoroutineExceptionHandler()), 0, new AccountFetchCoroutine(str, null), 2);
        BuildersKt.launch(MediaTypes.viewModelScope(this), DefaultDispatcher.INSTANCE, 0, new RemoveMemberCoroutine(this, str, null), 2);
    }

    /**
     * Publishes copies of the given filters, so later changes to the caller's models do not reach
     * this view model. A null list publishes an empty list.
     */
    public final void setFilters(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                FilterModel filterModel = (FilterModel) it.next();
                FilterModel filterModel2 = new FilterModel();
                // A null element throws here, before anything is published.
                Intrinsics.checkNotNull(filterModel);
                filterModel2.copyFromFilter(filterModel);
                arrayList2.add(filterModel2);
            }
        }
        this.filtersLiveData.k(arrayList2);
    }
}
