package app.compose.screens;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.MeRepository;
import com.galnotro.connectivity_library.repositories.MyProfileRepository;
import com.galnotro.forumevents.App;

import app.common.ContextProvider;
import app.core.Idle;
import app.events.screens.EventRepository;
import app.network.ApplicationRepository;
import app.scan.DerivedFlow;
import app.users.UserManager;
import trust.MediaTypes;

/**
 * Screen-wide state shared by the jobs in this package through
 * LogOutScreenKt.getSharedMainViewModel().
 */
public final class MainViewModel extends BaseViewModel {
    /**
     * Starts as false.
     */
    public final androidx.lifecycle.s0_2 isLoading = new androidx.lifecycle.s0_2(false);
    public final EventRepository eventBus = new EventRepository();
    public final MyProfileRepository profileRepository = new MyProfileRepository();
    public final MeRepository meRepository = new MeRepository();
    public final ApplicationRepository analyticsTracker = new ApplicationRepository();
    public final up.a1_2 userFlow;
    /**
     * Not final: SetUserIdJob replaces this object. Observers attached to the previous instance
     * keep watching the old one.
     */
    public androidx.lifecycle.s0_2 navigationState;
    public final androidx.lifecycle.s0_2 errorState;
    public final BaseViewModel.SimpleFlow flowOne;
    public final BaseViewModel.SimpleFlow flowTwo;
    public final BaseViewModel.SimpleFlow flowThree;
    public final BaseViewModel.SimpleFlow flowFour;
    public final BaseViewModel.SimpleFlow flowFive;

    public MainViewModel() {
        App app = App.instance;
        UserManager userManager = ContextProvider.component().userManager();
        DerivedFlow derivedFlow = new DerivedFlow(userManager.stateFlow, 6);
        EmitSignalCoroutine emitSignal = new EmitSignalCoroutine(2, null);
        // Derived from the user manager's state flow and tied to this view model's scope;
        // Idle.INSTANCE is passed as the starting value.
        this.userFlow = fp.a_2.g0(fp.a_2.K(new up.u_2(emitSignal, derivedFlow), rp.i0_2.b), MediaTypes.scopeOf(this), up.i1_2.a, Idle.INSTANCE);
        this.navigationState = new androidx.lifecycle.s0_2(null);
        this.errorState = new androidx.lifecycle.s0_2(null);
        // The RepositoryFlowLambda index picks the repository call; field order does not follow it
        // (2, 0, 1).
        this.flowOne = BaseViewModel.simpleFlow(this, new RepositoryFlowLambda(this, 2));
        this.flowTwo = BaseViewModel.simpleFlow(this, new RepositoryFlowLambda(this, 0));
        this.flowThree = BaseViewModel.simpleFlow(this, new RepositoryFlowLambda(this, 1));
        // Built directly rather than through simpleFlow, with PARTICIPANT_LIST_ACTION as its
        // source.
        this.flowFour = new BaseViewModel.SimpleFlow<>(MediaTypes.scopeOf(this), true, NavGraphAction.PARTICIPANT_LIST_ACTION);
        this.flowFive = BaseViewModel.simpleFlow(this, new FlowSelectorLambda(this));
    }
}
