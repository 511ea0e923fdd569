/*
 * Runs LogOutCoroutineKt.logOut in the CoroutineScope it was created with, as a resumable state
 * machine. create puts that scope into a fresh instance, invoke starts it, and invokeSuspend moves
 * through label until logOut has finished, then returns Unit.
 */
package app.participants;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * My profile's "Log back in as" entry (written from its call in MyProfileScreen.handleMenuAction):
 * leaves the masqueraded user and continues as the user who masqueraded (LogOutCoroutine.kt's logOut).
 */
public final class RemoveUserSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 0 before logOut is called and 1 after it; any other value means a resume with no start.
     */
    public int label;
    public Object scope;

    public RemoveUserSuspend(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveUserSuspend removeUser = new RemoveUserSuspend(2, continuation);
        removeUser.scope = obj;
        return removeUser;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveUserSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // label becomes 1 before logOut is called, so if logOut suspends, the later resume lands
        // in case 1, which only rethrows a failure of logOut and finishes.
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                if (LogOutCoroutineKt.logOut((CoroutineScope) this.scope, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
