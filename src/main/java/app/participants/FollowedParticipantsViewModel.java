/*
 * Holds the state behind the followed-participants screen. refreshChannel feeds a flow that skips
 * repeated values, runs only the newest through ProfileLoadStep, turns failures into emitted
 * states with catchFlow and is shared from Idle as participantsState. The screen's list comes from
 * nextUrlFlow, which pages from a first path that depends on the current event. refresh,
 * updateSearch and updateParticipants launch their work in viewModelScope and return at once, so
 * it finishes later and is cancelled when the view model is cleared.
 */
package app.participants;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.MyProfileRepository;
import com.galnotro.connectivity_library.repositories.ParticipantRepository;
import com.galnotro.connectivity_library.repositories.SSORepository;
import com.galnotro.connectivity_library.utils.RepositoryDataState;

import app.compose.screens.UpdateFlowCallsKt;
import app.core.CurrentEvent;

import com.galnotro.connectivity_library.ConnectivityClient;
import com.galnotro.forumevents.App;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

public final class FollowedParticipantsViewModel extends BaseViewModel {
    /**
     * Last non-blank query from updateSearch; null until one arrives.
     */
    public String searchQuery;
    public final SSORepository ssoRepository;
    /**
     * Starts empty and, like searchQuery, only changes to a non-blank value.
     */
    public String searchFilter;
    public final ParticipantRepository participantRepository;
    public final MyProfileRepository myProfileRepository;
    public final Channel refreshChannel;
    public final StateFlow participantsState;
    public final LiveData participantsLiveData;
    public final BaseViewModel.SimpleFlow detailsFlow;
    public final MutableLiveData loadingState;
    public final MutableLiveData loadingStateView;
    public final Channel pageRefreshChannel;
    public final StateFlow pagedState;
    public final MutableLiveData participantsData;
    public final MutableLiveData participantsLive;
    public final MediatorLiveData followedCount;
    public final BaseViewModel.NextUrlFlow nextUrlFlow;
    public final MutableLiveData notificationsEnabledState;
    public final MutableLiveData notificationsEnabledLive;
    public final MutableLiveData supportState;
    public final MutableLiveData supportLive;
    public final String helpCentreUrl;
    public final BaseViewModel.SimpleFlow updateFlow;
    /** Set by MyProfile: the profile's user (null: the signed-in user) and the screen's extra argument. */
    public String userId;
    public String extraArgument;

    public FollowedParticipantsViewModel() {
        this.ssoRepository = SSORepository.INSTANCE;
        this.searchFilter = "";
        this.participantRepository = new ParticipantRepository();
        this.myProfileRepository = MyProfileRepository.INSTANCE;
        // Capacity -1 is the library's CONFLATED value: an unread value is replaced by the newest,
        // so senders never suspend.
        this.refreshChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);

        // distinctUntilChanged drops a value equal to the last one, and flatMapLatest cancels an
        // unfinished load when a new value arrives.
        Flow latestFlow = FlowKt.flatMapLatest(FlowKt.distinctUntilChanged(FlowKt.receiveAsFlow(this.refreshChannel)), new ProfileLoadStep(this));
        Flow wrapper = UpdateFlowCallsKt.catchFlow(latestFlow, (kotlin.jvm.functions.Function3) (collector, error, continuation) -> new EmitErrorLambda((kotlinx.coroutines.flow.FlowCollector) collector, (Throwable) error).invoke((kotlin.coroutines.Continuation) continuation));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Upstream keeps running 1000 ms after the last collector leaves, and the latest state
        // never expires from the replay cache.
        SharingStarted sharingStarted = SharingStarted.Companion.WhileSubscribed(1000L, Long.MAX_VALUE);
        RepositoryDataState.Idle idle = RepositoryDataState.Idle.INSTANCE;
        this.participantsState = FlowKt.stateIn(wrapper, scope, sharingStarted, idle);
        // The LiveData collects participantsState only while observed and keeps collecting 5000 ms
        // after the last observer leaves.
        this.participantsLiveData = FlowLiveDataConversions.asLiveData(FlowKt.mapLatest(participantsState, (state, continuation) -> FollowedParticipantsLoadsKt.canChooseListing((RepositoryDataState) state)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, 5000L);
        this.detailsFlow = BaseViewModel.simpleFlow(this, MemberActionFactory.LOAD_FLOW);
        this.loadingState = new MutableLiveData(idle);
        // Same instance as loadingState, not a copy: posting to either is seen through both.
        this.loadingStateView = loadingState;
        this.pageRefreshChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        // Only values sent to pageRefreshChannel reach pagedState; it starts Idle and stops
        // collecting 5000 ms after its last subscriber.
        this.pagedState = FlowKt.stateIn(FlowKt.receiveAsFlow(pageRefreshChannel), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), idle);
        this.participantsData = new MutableLiveData();
        this.participantsLive = participantsData;

        Integer num = 0;
        // Starts at 0 so the screen's count text has a number before any source is added.
        this.followedCount = new MediatorLiveData(num);

        String eventId = CurrentEvent.eventId;
        // Without a current event the first page is the following list, 100 per page; with one,
        // e.g. id 42, it is search/v1/search/events/42/participants with followed=true and
        // size=20.
        String firstPagePath = "users/v1/relationships/following?per_page=100";
        if (eventId != null) {
            String searchPath = "search/v1/search/events/" + eventId + "/participants?objectType=member&followed=true&displayFilters=false&size=20";
            firstPagePath = searchPath != null ? searchPath : "users/v1/relationships/following?per_page=100";
        }

        SimpleNextUrlFlowLambda pageLoader = new SimpleNextUrlFlowLambda(this);
        this.nextUrlFlow = new BaseViewModel.NextUrlFlow<>(firstPagePath, ViewModelKt.getViewModelScope(this), pageLoader);
        Context applicationContext = App.instance.getApplicationContext();
        // Read once at construction from the application context; this class never updates it
        // afterwards.
        Boolean enabled = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled();

        this.notificationsEnabledState = new MutableLiveData(enabled);
        this.notificationsEnabledLive = notificationsEnabledState;
        this.supportState = new MutableLiveData(idle);
        this.supportLive = supportState;

        nextUrlFlow.observeResults(MemberIdProperty.Companion.getIdProperty());
        this.helpCentreUrl = "https://helpcentre.example/Helpcentre/s";
        SsoFlowFactory updateLoader = new SsoFlowFactory(this);
        this.updateFlow = new BaseViewModel.SimpleFlow<>(ViewModelKt.getViewModelScope(this), false, updateLoader);
    }

    public final void refresh() {
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO().plus(ConnectivityClient.getCoroutineExceptionHandler()),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> FollowedParticipantsLoadsKt.refreshPrivacySettings(this, continuation)
        );
        // Runs right after the privacy launch without waiting for it, so the two coroutines may
        // run in either order; null query and filter keep the stored search.
        updateSearch(System.currentTimeMillis(), null, null);
    }

    // Blank values leave the stored query and filter unchanged
    public final void updateSearch(Long timestamp, String query, String filter) {
        String trimmed;
        // The value is stored as given, not trimmed: " ana " keeps its spaces, while "   " leaves
        // searchQuery as it was.
        if (query != null && (trimmed = StringsKt.isBlank(query) ? null : query) != null) {
            searchQuery = trimmed;
        }
        String filterTrimmed;
        if (filter != null && (filterTrimmed = StringsKt.isBlank(filter) ? null : filter) != null) {
            searchFilter = filterTrimmed;
        }
        // Runs on the Default dispatcher with no extra exception handler, unlike refresh and
        // updateParticipants.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getDefault(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> FollowedParticipantsLoadsKt.requestProfileLoad(this, timestamp, continuation)
        );
    }

    public final void updateParticipants(List participants) {
        // Hands the list to ProfileUpdater on the IO dispatcher under the client's exception
        // handler.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO().plus(ConnectivityClient.getCoroutineExceptionHandler()),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new ProfileUpdater(this, participants).update(continuation)
        );
    }
}
