/*
 * View model for the current filter list. applyFilters publishes fresh FilterModel copies of the
 * given filters through filtersData. The constructor feeds the filter flow's LiveData into a
 * mediator, so each emission reaches a ChannelActionHandler bound to this model.
 */
package app.organization;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.OrganizationsRepository;
import com.galnotro.models_library.FilterModel;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.compose.screens.ObserverAdapter;
import app.channel.sync.ChannelActionHandler;
import app.kotlin.util.Intrinsics;
import app.ui.components.PlacementItemHolder;

public final class FilterViewModel extends BaseViewModel {
    public final MediatorLiveData _trigger = new MediatorLiveData();
    public final OrganizationsRepository _usersRepository = new OrganizationsRepository();
    public boolean isLoading;
    public String query;
    public int pageIndex;
    public boolean hasMore;
    public boolean enabled = true;
    public final MutableLiveData filtersData = new MutableLiveData();
    /**
     * filters is the same LiveData object as filtersData, exposed under a second name.
     */
    public final MutableLiveData filters = this.filtersData;
    public final SimpleFlow filtersFlow = BaseViewModel.simpleFlow(this, new EventSubmitter(this));
    public String selectedId;

    public final PlacementItemHolder store = new PlacementItemHolder();

    public FilterViewModel() {
        LiveData liveData = this.filtersFlow.getLiveData();
        ChannelActionHandler channelActionHandler = new ChannelActionHandler(22, this);
        // Per MediatorLiveData rules, emissions from the source are forwarded only while _trigger
        // itself has an active observer.
        this._trigger.addSource(liveData, new ObserverAdapter(3, channelActionHandler));
    }

    /**
     * A null argument publishes an empty list, not null, so observers always receive a list.
     */
    public final void applyFilters(ArrayList arrayList) {
        ArrayList<FilterModel> arrayList2 = new ArrayList<>();
        if (arrayList != null) {
            for (FilterModel copy : (ArrayList<FilterModel>) arrayList) {
                FilterModel filterModel = new FilterModel();
                // A null element throws here, before anything is published, so a partial list is
                // never set.
                Intrinsics.checkNotNull(copy);
                filterModel.copyFromFilter(copy);
                arrayList2.add(filterModel);
            }
        }
        // setValue must be called on the main thread, as LiveData requires.
        this.filtersData.setValue(arrayList2);
    }
}
