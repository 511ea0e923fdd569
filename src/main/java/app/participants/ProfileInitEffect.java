package app.participants;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * My profile's first effect (written from its call in MyProfileScreen.MyProfile): loads the user's
 * profile through the profile view model, as my details does on its start.
 */
public final class ProfileInitEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String userId;

    public ProfileInitEffect(String userId, Continuation continuation) {
        super(2, continuation);
        this.userId = userId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileInitEffect(this.userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileInitEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MyProfileScreen.getMyProfileViewModel().refresh();
        return Unit.INSTANCE;
    }
}
