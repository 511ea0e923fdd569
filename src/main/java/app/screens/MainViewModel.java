package app.screens;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.compose.screens.ObserverAdapter;

import app.meetingrequest.StateToLiveDataLambda;

import app.network.ApplicationRepository;

import app.store.EventPrefsRepository;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.ArticlesRepository;
import com.galnotro.connectivity_library.repositories.SSORepository;
import com.galnotro.connectivity_library.repositories.SalesforceIdTokenRepository;
import com.galnotro.connectivity_library.repositories.UsefulInfoRepository;
import com.galnotro.forumevents.App;
import com.galnotro.models_library.HelpAgent;
import com.galnotro.connectivity_library.utils.RepositoryDataState;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Home screen view model. Most flows come from BaseViewModel.simpleFlow with a RepositorySupplier
 * whose index, 0 to 5, differs per flow.
 */
public final class MainViewModel extends BaseViewModel {
    public final StateFlow currentEventPrefs;
    public final BaseViewModel.SimpleFlow articlesFlow;
    public final BaseViewModel.SimpleFlow documentsFlow;
    public final BaseViewModel.SimpleFlow portalLinkFlow;
    public final BaseViewModel.SimpleFlow salesforceIdTokenFlow;
    public final BaseViewModel.SimpleFlow usefulInfoFlow;
    public final BaseViewModel.SimpleFlow tracksFlow;
    public final BaseViewModel.SimpleFlow helpAgentFlow;
    public final BaseViewModel.SimpleFlow helpAgentLinkFlow;

    public final MediatorLiveData helpAgentUri;
    public final MutableLiveData selectedState;
    public final LiveData helpAgent;
    public final MediatorLiveData helpAgentEnabled;

    public final SettingsRepository settingsRepository = new SettingsRepository();
    public final ArticlesRepository articlesRepository = ArticlesRepository.INSTANCE;
    public final AccountRepository accountRepository = new AccountRepository();
    public final SSORepository ssoRepository = SSORepository.INSTANCE;
    public final ApplicationRepository pagerRepository = new ApplicationRepository();
    public final UsefulInfoRepository usefulInfoRepository = UsefulInfoRepository.INSTANCE;
    public final SalesforceIdTokenRepository salesforceIdTokenRepository = SalesforceIdTokenRepository.INSTANCE;
    public String eventId;
    /**
     * The opened document's download progress (0 to 1), null while none loads: the document sheets
     * show it over their lists (written from HomeScreenKt's uses; nothing in the tree sets it).
     */
    public final MutableStateFlow downloadProgress = StateFlowKt.MutableStateFlow(null);

    public MainViewModel() {
        App app = App.instance;
        EventPrefsRepository eventPrefsRepository = app.getCurrentEventRepo();
        this.currentEventPrefs = FlowKt.stateIn(FlowKt.flowOn(eventPrefsRepository.data, Dispatchers.getIO()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
        this.tracksFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 4));
        this.articlesFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 0));
        this.documentsFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 1));
        this.usefulInfoFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 5));
        this.selectedState = new MutableLiveData(null);
        this.salesforceIdTokenFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 3));
        PortalLinkFlowFactory factory = new PortalLinkFlowFactory(this);
        // portalLinkFlow is the only flow built directly, with false and PortalLinkFlowFactory, instead of
        // through BaseViewModel.simpleFlow.
        this.portalLinkFlow = new BaseViewModel.SimpleFlow(ViewModelKt.getViewModelScope(this), false, factory);
        this.helpAgentFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 2));
        // This must come after helpAgentFlow is created, since it reads that flow's LiveData.
        this.helpAgent = this.helpAgentFlow.getLiveData();

        // helpAgentEnabled starts as FALSE. Later values come each time helpAgent changes,
        // through ScreenCallbackLambda's kind 5 body (that merged class is out of the build; its
        // body is here): a missing state, a missing agent or any failed check gives false.
        MediatorLiveData r = new MediatorLiveData(Boolean.FALSE);
        r.addSource(this.helpAgent, new ObserverAdapter(2, state -> {
            boolean enabled = false;
            HelpAgent agent = state != null ? (HelpAgent) ((RepositoryDataState) state).getData() : null;
            // All three must hold: the agent is for the current event, its url is not blank and
            // it is enabled.
            if (agent != null && kotlin.jvm.internal.Intrinsics.areEqual(agent.getEventId(), getEventId())
                    && !kotlin.text.StringsKt.isBlank(agent.getUrl()) && agent.getEnabled()) {
                enabled = true;
            }
            r.postValue(enabled);
            return Unit.INSTANCE;
        }));
        this.helpAgentEnabled = r;
        // helpAgentLinkFlow must exist before helpAgentUri, which takes its values from helpAgentLinkFlow's
        // LiveData through StateToLiveDataLambda.
        this.helpAgentLinkFlow = BaseViewModel.simpleFlow(this, new HelpAgentLinkFlowFactory(this));
        MediatorLiveData r2 = new MediatorLiveData();
        r2.addSource(this.helpAgentLinkFlow.getLiveData(), new ObserverAdapter(2, new StateToLiveDataLambda(r2, 1)));
        this.helpAgentUri = r2;
    }

    /**
     * The help agent's state (the flow of RepositorySupplier kind 2), read by the help-desk link.
     */
    public final LiveData getHelpAgent() {
        return this.helpAgent;
    }

    /**
     * eventId is never null here. If it was not assigned before the first call, this method does
     * not return a value.
     */
    public final String getEventId() {
        String eventId = this.eventId;
        if (eventId == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventId");
            throw null;
        }
        return eventId;
    }

}
