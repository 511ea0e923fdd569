package app.screens;

import app.compose.screens.ObserverAdapter;

import app.analytics2.ScreenCallbackLambda;

import app.context.ContextProvider;

import app.meetingrequest.StateToLiveDataLambda;

import app.network.ApplicationRepository;

import app.store.ConsumerHolder;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.ArticlesRepository;
import com.galnotro.connectivity_library.repositories.SSORepository;
import com.galnotro.connectivity_library.repositories.SalesforceIdTokenRepository;
import com.galnotro.connectivity_library.repositories.UsefulInfoRepository;
import com.galnotro.forumevents.App;

/**
 * Home screen view model. Most flows come from BaseViewModel.simpleFlow with a RepositorySupplier
 * whose index, 0 to 5, differs per flow.
 */
public final class MainViewModel extends BaseViewModel {
    public final up.a1_2 scope;
    public final SimpleFlow pageFlow;
    public final SimpleFlow eventsFlow;
    public final SimpleFlow uriFlow;
    public final SimpleFlow clearFlowO;
    public final SimpleFlow clearFlowM;
    public final SimpleFlow articlesFlow;
    public final SimpleFlow mixpanelFlow;
    public final SimpleFlow userFlow;

    public final androidx.lifecycle.r0_2 titleLiveData;
    public final androidx.lifecycle.s0_2 selectedState;
    public final androidx.lifecycle.n0_2 visibleLiveData;
    public final androidx.lifecycle.r0_2 enabledLiveData;

    public final SettingsRepository settingsRepository = new SettingsRepository();
    public final ArticlesRepository articlesRepository = new ArticlesRepository();
    public final AccountRepository accountRepository = new AccountRepository();
    public final SSORepository ssoRepository = new SSORepository();
    public final ApplicationRepository pagerRepository = new ApplicationRepository();
    public final UsefulInfoRepository usefulInfoRepository = new UsefulInfoRepository();
    public final SalesforceIdTokenRepository salesforceIdTokenRepository = new SalesforceIdTokenRepository();
    public String eventId;

    public MainViewModel() {
        App app = App.instance;
        ConsumerHolder consumerHolder = ContextProvider.getInstance().getConsumerHolder();
        xp.c_2 dispatcher = rp.i0_2.b;
        this.scope = fp.a_2.g0(fp.a_2.K(consumerHolder.collector, dispatcher), nm.d_2.z(this), up.i1_2.a, null);
        this.articlesFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 4));
        this.pageFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 0));
        this.eventsFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 1));
        this.clearFlowM = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 5));
        this.selectedState = new androidx.lifecycle.s0_2(null);
        this.clearFlowO = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 3));
        SsoLoginFlowFactory factory = new SsoLoginFlowFactory(this);
        // uriFlow is the only flow built directly, with false and SsoLoginFlowFactory, instead of
        // through BaseViewModel.simpleFlow.
        this.uriFlow = new SimpleFlow(nm.d_2.z(this), false, factory);
        this.mixpanelFlow = BaseViewModel.simpleFlow(this, new RepositorySupplier(this, 2));
        // This must come after mixpanelFlow is created, since it reads that flow's LiveData.
        this.visibleLiveData = this.mixpanelFlow.getLiveData();

        // enabledLiveData starts as FALSE. Later values come through ScreenCallbackLambda, index
        // 5, each time visibleLiveData changes.
        androidx.lifecycle.r0_2 r = new androidx.lifecycle.r0_2(Boolean.FALSE);
        ScreenCallbackLambda callback = new ScreenCallbackLambda(5, r, this);
        r.m(this.visibleLiveData, new ObserverAdapter(2, callback));
        this.enabledLiveData = r;
        // userFlow must exist before titleLiveData, which takes its values from userFlow's
        // LiveData through StateToLiveDataLambda.
        this.userFlow = BaseViewModel.simpleFlow(this, new SsoLogoutAction(this));
        androidx.lifecycle.r0_2 r2 = new androidx.lifecycle.r0_2();
        r2.m(this.userFlow.getLiveData(), new ObserverAdapter(2, new StateToLiveDataLambda(r2, 1)));
        this.titleLiveData = r2;
    }

    /**
     * eventId is never null here. If it was not assigned before the first call, this method does
     * not return a value.
     */
    public final String getEventId() {
        String eventId = this.eventId;
        if (eventId == null) {
            fp.a_2.l0("eventId");
            throw null;
        }
        return eventId;
    }

}
