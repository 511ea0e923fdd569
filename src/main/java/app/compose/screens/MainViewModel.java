package app.compose.screens;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.MeRepository;
import com.galnotro.connectivity_library.repositories.MyProfileRepository;
import com.galnotro.forumevents.App;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import app.core.DataStoresKt;
import app.core.Idle;
import app.network.EventRepository;
import app.network.ApplicationRepository;
import app.scan.MappedFlow;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Screen-wide state shared by the jobs in this package through
 * LogOutScreenKt.getSharedMainViewModel().
 */
public final class MainViewModel extends BaseViewModel {
    /**
     * Starts as false.
     */
    public final MutableLiveData isLoading = new MutableLiveData(false);
    public final EventRepository eventBus = new EventRepository();
    public final MyProfileRepository profileRepository = MyProfileRepository.INSTANCE;
    public final MeRepository meRepository = new MeRepository();
    public final ApplicationRepository analyticsTracker = new ApplicationRepository();
    public final StateFlow userFlow;
    /**
     * Not final: SetUserIdJob replaces this object. Observers attached to the previous instance
     * keep watching the old one.
     */
    public MutableLiveData navigationState;
    public final MutableLiveData errorState;
    public final BaseViewModel.SimpleFlow flowOne;
    public final BaseViewModel.SimpleFlow flowTwo;
    public final BaseViewModel.SimpleFlow flowThree;
    public final BaseViewModel.SimpleFlow flowFour;
    public final BaseViewModel.SimpleFlow flowFive;

    public MainViewModel() {
        App app = App.instance;
        MappedFlow derivedFlow = new MappedFlow(DataStoresKt.getUserPreferencesStore(app).getData(), 6);
        EmitSignalCoroutine emitSignal = new EmitSignalCoroutine();
        // Derived from the stored event preferences (the user_prefs store) and tied to this view model's scope;
        // Idle.INSTANCE is passed as the starting value.
        this.userFlow = FlowKt.stateIn(FlowKt.flowOn(FlowKt.onStart(derivedFlow, emitSignal), Dispatchers.getIO()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Idle.INSTANCE);
        this.navigationState = new MutableLiveData(null);
        this.errorState = new MutableLiveData(null);
        // The RepositoryFlowLambda index picks the repository call; field order does not follow it
        // (2, 0, 1).
        this.flowOne = BaseViewModel.simpleFlow(this, new RepositoryFlowLambda(this, 2));
        this.flowTwo = BaseViewModel.simpleFlow(this, new RepositoryFlowLambda(this, 0));
        this.flowThree = BaseViewModel.simpleFlow(this, new RepositoryFlowLambda(this, 1));
        // Built directly rather than through simpleFlow, with PARTICIPANT_LIST_ACTION as its
        // source.
        this.flowFour = new BaseViewModel.SimpleFlow(ViewModelKt.getViewModelScope(this), true, (kotlin.jvm.functions.Function1) NavGraphAction.PARTICIPANT_LIST_ACTION);
        this.flowFive = BaseViewModel.simpleFlow(this, new FlowSelectorLambda(this));
    }
}
