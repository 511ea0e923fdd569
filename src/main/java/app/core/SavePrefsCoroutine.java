/*
 * A coroutine body that takes a MutablePreferences and writes two boolean flags into it under keys
 * supplied by NotificationHelper2. create copies both flags into a new instance and stores the
 * preferences argument as its receiver. invoke then runs that instance once with Unit and returns
 * Unit. The body never suspends.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SavePrefsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // invokeSuspend casts this receiver, so an instance run without going through create has
        // no preferences to write to.
        coroutine.receiver = value;
        return coroutine;
    }

    public final Object invoke(Object scope, Object completion) {
        SavePrefsCoroutine lambda = (SavePrefsCoroutine) create((MutablePreferences) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons returnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.receiver;
        // enabledFirst goes under the global notifications key and enabledSecond under the push
        // key; the two writes do not depend on each other.
        preferences.set(NotificationHelper2.INSTANCE.getGlobalNotificationsKey(), enabledFirst);
        preferences.set(NotificationHelper2.INSTANCE.getSendbirdPushKey(), enabledSecond);
        return Unit.INSTANCE;
    }
}
