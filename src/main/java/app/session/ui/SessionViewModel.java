/*
 * Holds the state behind a session screen. Most request flows are built by simpleFlow, each paired
 * with a SessionLookupFunction carrying its own selector number. Alongside them sit a paginated
 * list, a resettable flow, a live-data state and a session state fed by an action channel. Values
 * received on the channel pass through transformLatest and a mapping on the IO dispatcher and are
 * held by stateIn as sessionState. Construction order matters: clearSelectedFlow must exist before
 * stateFlow is derived from it, and both observers start only after their flows are built.
 */
package app.session.ui;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.SessionRepository;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict;

import androidx.lifecycle.k_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.q_2;
import androidx.lifecycle.s0_2;

import app.chat3.ParticipantCheckCollector;
import app.context2.EmptyContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import app.members.RetryFlowLambda;
import app.repository.MultiSuspendLambda;
import app.scan.MappingFlow;
import channelflows.TransformLatestFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import conversions.DurationConversions;
import extensions.Dimensions;
import flows.CallbackFlowBuilder;
import kotlinx.coroutines.flow.Flow;
import flows.FlowWithAction;
import flows.StartedWhileSubscribed;
import kotlinx.coroutines.flow.StateFlow;
import time.DurationUnit;
import time.Durations;
import trust.MediaTypes;

import java.util.Map;

public final class SessionViewModel extends BaseViewModel {
    /**
     * Values received from this channel drive sessionState; with transformLatest, a new value
     * cancels any transform still running for the previous one.
     */
    public final Channel actionChannel;
    /**
     * Nullable Boolean, so null is a third state apart from true and false.
     */
    public Boolean isBookmarked;
    public boolean isBusy;
    public Boolean isFavorite;
    public Boolean isJoined;
    public boolean isLoading;
    public final SimpleFlow conflictFlow;
    public SessionActionConflict lastConflict;
    public final k_2 stateFlow;
    public final SimpleFlow selectSessionFlow;
    public final SimpleFlow clearSelectedFlow;
    public final SimpleFlow favoriteIdFlow;
    public final SimpleFlow agendaFlow;
    public final SimpleFlow joinFlow;
    public final PaginatedFlow paginatedItems;
    public final SimpleFlow refreshFlow;
    public final SimpleResettableFlow resettableFlow;
    public final SimpleFlow watchlistFlow;
    public final s0_2 selectedState;
    public final SimpleFlow sessionIdFlow;
    public final StateFlow sessionState;
    public final SimpleFlow unbookmarkIdFlow;
    /**
     * Each view model gets its own repository, created by the field initializer before the
     * constructor body runs.
     */
    public final SessionRepository repository = new SessionRepository();
    public Map filters;
    public SessionActionConflict pendingConflict;

    public SessionViewModel() {
        // Built first because its live data is the source that stateFlow below is derived from.
        this.clearSelectedFlow = simpleFlow(this, new SessionLookupFunction(this, 8));
        n0_2 liveData = this.clearSelectedFlow.getLiveData();
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        // The live data is adapted into a Flow through a callback flow in an empty context, then
        // buffered.
        q_2 asFlowBlock = new q_2(liveData, null);
        Flow conflated = Intrinsics.buffer(new CallbackFlowBuilder(asFlowBlock, EmptyContext.INSTANCE, -2, BufferOverflow.SUSPEND), -1);
        // flowOn moves only the upstream work, including the mapping, onto Dispatchers.Default;
        // downstream collection stays where it is.
        Flow mapped = Intrinsics.flowOn(new MappingFlow(conflated, 14), Dispatchers.DEFAULT);
        ParticipantCheckCollector participantCheck = new ParticipantCheckCollector(2, null);
        // The mapped flow, paired with the participant check, is turned back into live data that
        // runs in the view model scope's coroutine context.
        this.stateFlow = Dimensions.asLiveData(new FlowWithAction(mapped, participantCheck), MediaTypes.getViewModelScope(this).getCoroutineContext(), 2);
        this.refreshFlow = simpleFlow(this, new SessionLookupFunction(this, 7));
        this.favoriteIdFlow = simpleFlow(this, new SessionLookupFunction(this, 11));
        this.unbookmarkIdFlow = simpleFlow(this, new SessionLookupFunction(this, 1));
        RetryFlowLambda retryFlowLambda = new RetryFlowLambda(this, null, 1);
        // The paginated list runs in the view model scope and uses the retry lambda, which holds a
        // reference to this view model.
        this.paginatedItems = new PaginatedFlow<>(MediaTypes.getViewModelScope(this), retryFlowLambda);
        this.watchlistFlow = simpleFlow(this, new SessionLookupFunction(this, 3));
        this.agendaFlow = simpleFlow(this, new SessionLookupFunction(this, 4));
        this.conflictFlow = simpleFlow(this, new SessionLookupFunction(this, 9));
        this.sessionIdFlow = simpleFlow(this, new SessionLookupFunction(this, 6));
        this.joinFlow = simpleFlow(this, new SessionLookupFunction(this, 2));
        // The channel must exist before the transformLatest pipeline below reads from it.
        this.actionChannel = BuildersKt.channel(0, null, 6);
        TransformLatestFlow latestActions = Intrinsics.transformLatest(Intrinsics.receiveAsFlow(this.actionChannel), new MultiSuspendLambda(null, this, 4));
        // The mapping and everything upstream of it, including the transform, run on
        // Dispatchers.IO.
        Flow actionStates = Intrinsics.flowOn(new MappingFlow(latestActions, 15), Dispatchers.IO);
        CoroutineScope scope = MediaTypes.getViewModelScope(this);
        // stateIn keeps the upstream running for 10 seconds after the last subscriber leaves and
        // gives the replayed value an infinite expiration, so a quick resubscribe reuses it.
        long stopTimeout = DurationConversions.toDuration(10, DurationUnit.SECONDS);
        long replayExpiration = Durations.INFINITE;
        this.sessionState = Intrinsics.stateIn(actionStates, scope, new StartedWhileSubscribed(Durations.toMillis(stopTimeout), Durations.toMillis(replayExpiration)),
                new ChannelRunner(ClearEvent.INSTANCE, RepositoryDataState.Idle.INSTANCE));
        this.resettableFlow = simpleResettableFlow(new SessionLookupFunction(this, 0));
        // Starts holding null, so nothing is selected when the view model is created.
        this.selectedState = new s0_2(null);
        // Observation starts only after the paginated and resettable flows exist, since both are
        // assigned above.
        this.paginatedItems.observeResults();
        this.resettableFlow.observeResults();
        this.selectSessionFlow = simpleFlow(this, new SessionLookupFunction(this, 10));
    }

    /**
     * Launches SendEmptySessionActionRequest in the view model scope on Dispatchers.Default and
     * returns at once without waiting for it.
     */
    public final void refresh() {
        BuildersKt.launch(MediaTypes.getViewModelScope(this), Dispatchers.DEFAULT, 0, new SendEmptySessionActionRequest(this, null), 2);
    }
}
