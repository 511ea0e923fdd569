/*
 * Coroutine body that starts a background member fetch on the participant screen's shortlist view
 * model whenever membersState holds a pending signal. It needs a participant with an id and a
 * non-null Boolean in membersState. It reads whether flagState holds Flag data, then launches
 * ConnectAndFetchFlow on the IO dispatcher with those values, the id and a StringSubmitAction for
 * the query. Finally it clears membersState to null.
 */
package app.members;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.Flag;
import com.galnotro.models_library.Participant;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;

public final class ParticipantMembersLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Participant participant;
    public final MutableState membersState;
    public final State flagState;
    public final String query;

    public ParticipantMembersLoader(Participant participant, MutableState membersState, State flagState, String query, Continuation continuation) {
        super(2, continuation);
        this.participant = participant;
        this.membersState = membersState;
        this.flagState = flagState;
        this.query = query;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ParticipantMembersLoader(this.participant, this.membersState, this.flagState, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParticipantMembersLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Participant participant = this.participant;
        if (participant != null) {
            String id = participant.getId();
            if (id != null) {
                MutableState writableState = this.membersState;
                // A null value means no load is pending, so nothing is launched. Clearing it to
                // null after launch keeps a rerun of this body from starting a second fetch for
                // the same signal.
                Boolean value = (Boolean) writableState.getValue();
                if (value != null) {
                    boolean booleanValue = value;
                    RepositoryDataState repositoryDataState = (RepositoryDataState) this.flagState.getValue();
                    // flag is true only when flagState is set and its data is a non-null Flag; a
                    // missing state counts as false.
                    boolean flag = (repositoryDataState != null ? (Flag) repositoryDataState.getData() : null) != null;
                    ShortlistViewModel shortlistViewModel = ParticipantScreenKt.membersPartViewModel;
                    // membersPartViewModel is a late-initialized static on ParticipantScreenKt;
                    // using it before it is set throws instead of launching.
                    if (shortlistViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("membersPartViewModel");
                        throw null;
                    }
                    StringSubmitAction submitAction = new StringSubmitAction(this.query);
                    // launch returns at once, so the state is cleared before the fetch finishes.
                    // The fetch runs in the view model scope, not in this coroutine's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(shortlistViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConnectAndFetchFlow(booleanValue, flag, id, submitAction, shortlistViewModel, null));
                    writableState.setValue(null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
