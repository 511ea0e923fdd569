/*
 * View model behind DelegatesScreen. It holds the event id and the preselected members that the
 * screen writes on each composition, a DelegatesRepository, and the delegatesFlow the screen
 * collects.
 */
package app.meetingrequest;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.DelegatesRepository;

import app.channel.sync.ChannelActionHandler;

import java.util.ArrayList;

public final class DelegatesViewModel extends BaseViewModel {
    /**
     * Has no initializer and stays null until DelegatesScreen assigns it.
     */
    public String eventId;
    public final DelegatesRepository repository;
    public ArrayList preselectedDelegates;
    public final BaseViewModel.SimpleFlow delegatesFlow;

    public DelegatesViewModel() {
        DelegatesRepository delegatesRepository = new DelegatesRepository();
        this.repository = delegatesRepository;
        this.preselectedDelegates = new ArrayList();
        this.delegatesFlow = BaseViewModel.simpleFlow(this, new ChannelActionHandler(18, this));
    }
}
