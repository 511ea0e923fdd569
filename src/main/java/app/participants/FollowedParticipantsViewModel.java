package app.participants;

import android.content.Context;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.MyProfileRepository;
import com.galnotro.connectivity_library.repositories.ParticipantRepository;
import com.galnotro.connectivity_library.repositories.SSORepository;
import com.galnotro.connectivity_library.utils.RepositoryDataState;

import app.channelflow.LatestTransformFlow;
import app.compose4.IndexedFlowMapper;
import app.context.ContextProvider;
import app.core.CurrentEvent;
import app.core.MyProfileApi;
import app.coroutines.CoroutineBuilders;
import app.coroutines.DispatcherSet;
import app.flow.FlowWrapper;
import app.flow.SharingStarts;
import app.kotlin.util.KotlinSupport;
import app.livedata.LiveDataBridges;
import app.notifications.NotificationChecks;
import app.notifications.NotificationManagerWrapper;
import app.scope.CoroutineScopeHolder;
import app.steps.ProfileLoadStep;
import app.text.StringUtils;
import app.strings.StringChecks;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

/**
 * View model behind the followed-participants and profile screens. It holds the loading, paging,
 * search, notification and support states.
 */
public final class FollowedParticipantsViewModel extends BaseViewModel {
    public String searchQuery;
    public final SSORepository ssoRepository;
    public String searchFilter;
    public final ParticipantRepository participantRepository;
    public final MyProfileRepository myProfileRepository;
    public final Channel refreshChannel;
    public final StateFlow participantsState;
    public final androidx.lifecycle.k_2 participantsLiveData;
    public final BaseViewModel.SimpleFlow detailsFlow;
    public final androidx.lifecycle.s0_2 loadingState;
    public final androidx.lifecycle.s0_2 loadingStateView;
    public final Channel pageRefreshChannel;
    public final StateFlow pagedState;
    public final androidx.lifecycle.s0_2 participantsData;
    public final androidx.lifecycle.s0_2 participantsLive;
    public final androidx.lifecycle.r0_2 followedCount;
    public final BaseViewModel.NextUrlFlow nextUrlFlow;
    public final androidx.lifecycle.s0_2 notificationsEnabledState;
    public final androidx.lifecycle.s0_2 notificationsEnabledLive;
    public final androidx.lifecycle.s0_2 supportState;
    public final androidx.lifecycle.s0_2 supportLive;
    public final String helpCentreUrl;
    public final BaseViewModel.SimpleFlow updateFlow;

    public FollowedParticipantsViewModel() {
        this.ssoRepository = new SSORepository();
        this.searchFilter = "";
        this.participantRepository = new ParticipantRepository();
        this.myProfileRepository = new MyProfileRepository();
        this.refreshChannel = CoroutineBuilders.channel(-1, null, 6);

        // Every value sent to refreshChannel is turned into a load by ProfileLoadStep.
        // EmitErrorLambda handles failures before the result is shared.
        LatestTransformFlow latestFlow = KotlinSupport.mapLatestFlow(KotlinSupport.prepareFlow(KotlinSupport.consumeAsFlow(this.refreshChannel)), new ProfileLoadStep(null, this, 1));
        EmitErrorLambda emitLambda = new EmitErrorLambda(3, null);
        FlowWrapper wrapper = new FlowWrapper(latestFlow, emitLambda);
        CoroutineScope scope = CoroutineScopeHolder.scopeOf(this);
        SharingStarted sharingStarted = SharingStarts.whileSubscribed(1000L, 2);
        RepositoryDataState.Idle idle = RepositoryDataState.Idle.INSTANCE;
        // participantsState starts as Idle and stays Idle until the upstream emits.
        this.participantsState = KotlinSupport.stateIn(wrapper, scope, sharingStarted, idle);
        this.participantsLiveData = LiveDataBridges.asLiveData(new IndexedFlowMapper(participantsState, 10), null, 3);
        this.detailsFlow = BaseViewModel.createSimpleFlow(this, MemberActionFactory.LOAD_FLOW);
        this.loadingState = new androidx.lifecycle.s0_2(idle);
        // loadingStateView is the same object as loadingState, not a copy. Both fields see every
        // update.
        this.loadingStateView = loadingState;
        this.pageRefreshChannel = CoroutineBuilders.channel(-1, null, 6);
        this.pagedState = KotlinSupport.stateIn(KotlinSupport.consumeAsFlow(pageRefreshChannel), CoroutineScopeHolder.scopeOf(this), SharingStarts.whileSubscribed(5000L, 2), idle);
        this.participantsData = new androidx.lifecycle.s0_2();
        this.participantsLive = participantsData;

        Integer num = 0;
        // The followed count starts at 0, which the screen shows until a value arrives.
        this.followedCount = new androidx.lifecycle.r0_2(num);

        String eventId = CurrentEvent.eventId;
        String str = "users/v1/relationships/following?per_page=100";
        // With a current event, paging starts from the event participant search, 20 per page.
        // Without one, or if concat returns null, it uses the following list, 100 per page.
        if (eventId != null) {
            String format = StringUtils.concat("search/v1/search/events/", eventId, "/participants?objectType=member&followed=true&displayFilters=false&size=20");
            str = format != null ? format : "users/v1/relationships/following?per_page=100";
        }

        FollowedPageLoader pageLoader = new FollowedPageLoader(this);
        this.nextUrlFlow = new BaseViewModel.NextUrlFlow<>(str, CoroutineScopeHolder.scopeOf(this), pageLoader);
        Context applicationContext = ContextProvider.getContext().getApplicationContext();
        // The notification flag is read once, here, when the view model is constructed.
        Boolean enabled = NotificationChecks.areEnabled(new NotificationManagerWrapper(applicationContext).manager);

        this.notificationsEnabledState = new androidx.lifecycle.s0_2(enabled);
        this.notificationsEnabledLive = notificationsEnabledState;
        this.supportState = new androidx.lifecycle.s0_2(idle);
        this.supportLive = supportState;

        // The item mapper is set after nextUrlFlow is built, so the mapper must be applied before
        // items are mapped.
        nextUrlFlow.setItemMapper(MemberActionFactory.MEMBER_ID_MAPPER);
        this.helpCentreUrl = "https://helpcentre.example/Helpcentre/s";
        UpdateFlowLoader updateLoader = new UpdateFlowLoader(this);
        this.updateFlow = new BaseViewModel.SimpleFlow<>(CoroutineScopeHolder.scopeOf(this), false, updateLoader);
    }

    public final void refresh() {
        // The refresh runs on the IO dispatcher combined with the API client context.
        CoroutineBuilders.launch(
                CoroutineScopeHolder.scopeOf(this),
                DispatcherSet.ioDispatcher.plus(MyProfileApi.client),
                0,
                new ProfileRefreshCoroutine(this, null),
                2
        );
        // Null query and filter keep the stored search terms, so a refresh reruns the last search
        // with a new timestamp.
        updateSearch(System.currentTimeMillis(), null, null);
    }

    // Blank values leave the stored query and filter unchanged
    public final void updateSearch(Long timestamp, String query, String filter) {
        String trimmed;
        // Blank input is ignored. For example, "  " keeps the previous query. Non-blank values are
        // stored as given, without trimming.
        if (query != null && (trimmed = StringChecks.isBlank(query) ? null : query) != null) {
            searchQuery = trimmed;
        }
        String filterTrimmed;
        if (filter != null && (filterTrimmed = StringChecks.isBlank(filter) ? null : filter) != null) {
            searchFilter = filterTrimmed;
        }
        // A search run is launched on every call, even when neither value changed.
        CoroutineBuilders.launch(
                CoroutineScopeHolder.scopeOf(this),
                DispatcherSet.defaultDispatcher,
                0,
                new SearchTrackCoroutine(this, timestamp, null),
                2
        );
    }

    /**
     * Participant updates run on the IO dispatcher with the API client context, without blocking
     * the caller.
     */
    public final void updateParticipants(List participants) {
        CoroutineBuilders.launch(
                CoroutineScopeHolder.scopeOf(this),
                DispatcherSet.ioDispatcher.plus(MyProfileApi.client),
                0,
                new UpdateParticipantsCoroutine(this, participants, null),
                2
        );
    }
}
