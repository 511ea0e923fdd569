package app.session.ui;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.Pair;
import kotlin.Unit;
import app.core.MixpanelEventBuilder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.State;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelAction;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelKt;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.Session;
import kotlin.coroutines.Continuation;

/**
 * Sends one analytics event for the last completed session action, using the values current in the
 * two state holders when it runs.
 */
public final class TrackSessionActionMixpanelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State actionStateFlow;
    public final State sessionFlow;

    public TrackSessionActionMixpanelCoroutine(State valueState, State valueState2, Continuation continuation) {
        super(2, continuation);
        this.actionStateFlow = valueState;
        this.sessionFlow = valueState2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TrackSessionActionMixpanelCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackSessionActionMixpanelCoroutine(this.actionStateFlow, this.sessionFlow, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.ResultKt.throwOnFailure(obj);
        SessionViewModel viewModel = SessionComposables.viewModel;
        // Only a state holding data counts. UnknownAction, the placeholder for no request, is
        // skipped.
        if ((((SessionActionState) this.actionStateFlow.getValue()).state instanceof RepositoryDataState.HaveData) && !Intrinsics.areEqual(((SessionActionState) this.actionStateFlow.getValue()).reqAction, UnknownAction.INSTANCE)) {
            Action action = ((SessionActionState) this.actionStateFlow.getValue()).reqAction;
            // Maps the action to an analytics action and a Created flag. Adding to the agenda,
            // signing up or watchlisting gives true, and the reverse gives false. Accept, accept
            // with spouse and register give AcceptInvitation true, while decline and cancel give
            // it false. Delegate gives DelegateInvitation true, and any other action maps to null.
            Pair pair = Intrinsics.areEqual(action, AddToAgendaAction.INSTANCE) ? new Pair(MixpanelAction.AddToAgenda, Boolean.TRUE) : Intrinsics.areEqual(action, RemoveFromAgendaAction.REMOVE_FROM_AGENDA) ? new Pair(MixpanelAction.AddToAgenda, Boolean.FALSE) : Intrinsics.areEqual(action, SignupAction.INSTANCE) ? new Pair(MixpanelAction.Signup, Boolean.TRUE) : Intrinsics.areEqual(action, UnSignUpAction.INSTANCE) ? new Pair(MixpanelAction.Signup, Boolean.FALSE) : Intrinsics.areEqual(action, AddToWatchlistAction.INSTANCE) ? new Pair(MixpanelAction.Bookmark, Boolean.TRUE) : Intrinsics.areEqual(action, RemoveFromWatchlistAction.REMOVE_FROM_WATCHLIST) ? new Pair(MixpanelAction.Bookmark, Boolean.FALSE) : (Intrinsics.areEqual(action, AcceptAction.INSTANCE) || Intrinsics.areEqual(action, AcceptWithSpouseAction.INSTANCE) || Intrinsics.areEqual(action, RegisterAction.REGISTER)) ? new Pair(MixpanelAction.AcceptInvitation, Boolean.TRUE) : (Intrinsics.areEqual(action, DeclineAction.INSTANCE) || Intrinsics.areEqual(action, CancelAction.INSTANCE)) ? new Pair(MixpanelAction.AcceptInvitation, Boolean.FALSE) : Intrinsics.areEqual(action, DelegateAction.DELEGATE) ? new Pair(MixpanelAction.DelegateInvitation, Boolean.TRUE) : null;
            // A null mapping, such as for the spouse or participation actions or ResetAction,
            // sends nothing.
            if (pair != null) {
                MixpanelAction mixpanelAction = (MixpanelAction) pair.first;
                boolean booleanValue = ((Boolean) pair.second).booleanValue();
                MixpanelAPI mixpanel = Mixpanel.instance;
                // Every mapped action is sent under the AddSessionToAgenda event, told apart by
                // its action and Created properties.
                MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.AddSessionToAgenda);
                createEventBuilder.addEntity((Session) this.sessionFlow.getValue());
                createEventBuilder.addAction(mixpanelAction);
                createEventBuilder.addProperties(new MixpanelProperty[]{MixpanelKt.to(MixpanelProperty.Key.Created, booleanValue)});
                createEventBuilder.send();
            }
        }
        return Unit.INSTANCE;
    }
}
