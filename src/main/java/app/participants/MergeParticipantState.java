/*
 * Merges three loading states (a participant, its profile info and a list of social network names)
 * into one state that holds MyProfileData. invoke copies the three inputs into a fresh instance
 * and runs invokeSuspend at once. invokeSuspend never suspends, so each call returns the merged
 * state directly.
 */
package app.participants;

import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.Participant;
import com.galnotro.models_library.ProfileInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class MergeParticipantState extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Set by invoke on the fresh instance before invokeSuspend reads them; the instance that
     * receives invoke keeps its own fields untouched.
     */
    public RepositoryDataState participantState;
    public RepositoryDataState profileState;
    public RepositoryDataState socialNamesState;

    public MergeParticipantState(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arity 4: the three states plus the continuation the result is tied to.
        MergeParticipantState mergeParticipantState = new MergeParticipantState(4, (Continuation) obj4);
        mergeParticipantState.participantState = (RepositoryDataState) obj;
        mergeParticipantState.profileState = (RepositoryDataState) obj2;
        mergeParticipantState.socialNamesState = (RepositoryDataState) obj3;
        return mergeParticipantState.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        RepositoryDataState participantState = this.participantState;
        RepositoryDataState profileState = this.profileState;
        // List data that is null becomes an empty list rather than null, so MyProfileData is
        // always built with a list.
        List socialNames = (List) this.socialNamesState.getData();
        if (socialNames != null) {
            ArrayList shownNames = new ArrayList();
            for (Object socialName : socialNames) {
                // Leave out social networks that are not shown on the profile
                if (!java.util.Arrays.asList(new String[]{"Klout", "WeChat", "Weibo"}).contains((String) socialName)) {
                    // Each name is cast to String, so an element that is not a string throws
                    // ClassCastException. For example, a list of one excluded name and one other
                    // name keeps only the other.
                    shownNames.add(socialName);
                }
            }
            socialNames = shownNames;
        } else {
            socialNames = EmptyList.INSTANCE;
        }
        // Only a participant HaveData with non-null data gives HaveData. The profile data is
        // passed along even when null, so a missing profile does not hold back the result.
        if (participantState instanceof RepositoryDataState.HaveData) {
            Participant participant = (Participant) participantState.getData();
            if (participant != null) {
                return new RepositoryDataState.HaveData(new MyProfileData(participant, (ProfileInfo) profileState.getData(), socialNames));
            }
            return RepositoryDataState.NoDataAvailable.INSTANCE;
        } else if (participantState instanceof RepositoryDataState.Loading) {
            // Loading passes through. Any other participant state, such as an error, becomes
            // NoDataAvailable.
            return RepositoryDataState.Loading.INSTANCE;
        } else {
            return RepositoryDataState.NoDataAvailable.INSTANCE;
        }
    }
}
