package app.core;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes two notification flags to the preferences given as the coroutine's receiver.
 */
public final class SavePrefsCoroutine extends SuspendLambda implements Function2 {
    public Object receiver;
    public final boolean enabledFirst;
    public final boolean enabledSecond;

    public SavePrefsCoroutine(boolean enabledFirst, boolean enabledSecond, Continuation continuation) {
        super(2, continuation);
        this.enabledFirst = enabledFirst;
        this.enabledSecond = enabledSecond;
    }

    public final Continuation create(Object value, Continuation continuation) {
        SavePrefsCoroutine coroutine = new SavePrefsCoroutine(this.enabledFirst, this.enabledSecond, continuation);
        // invokeSuspend casts receiver, so only instances made through create have it set.
        coroutine.receiver = value;
        return coroutine;
    }

    /**
     * Runs the body at once and returns Unit, whatever invokeSuspend returns.
     */
    public final Object invoke(Object scope, Object completion) {
        SavePrefsCoroutine lambda = (SavePrefsCoroutine) create((c4.b_2) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons returnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(result);
        c4.b_2 preferences = (c4.b_2) this.receiver;
        // enabledFirst goes under the global key and enabledSecond under the second key. Swapping
        // the arguments swaps the stored flags.
        preferences.c(NotificationHelper2.globalNotificationsKey, enabledFirst);
        preferences.c(NotificationHelper2.sendbirdPushKey, enabledSecond);
        return Unit.INSTANCE;
    }
}
