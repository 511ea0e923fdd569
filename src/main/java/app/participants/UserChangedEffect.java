package app.participants;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * My profile's effect keyed on the user (written from its call in MyProfileScreen.MyProfile): asks
 * the business cards view model for that user's own card, which ProfileContent shows.
 */
public final class UserChangedEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String userId;

    public UserChangedEffect(String userId, Continuation continuation) {
        super(2, continuation);
        this.userId = userId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserChangedEffect(this.userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserChangedEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MyProfileScreen.businessCardsViewModel.expandedFlow.request(this.userId);
        return Unit.INSTANCE;
    }
}
