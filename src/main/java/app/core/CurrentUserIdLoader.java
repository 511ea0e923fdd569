/*
 * Coroutine body that loads the current user and hands the user's sfId to onLoaded when both the
 * user and that id exist. invoke builds a fresh copy through create and runs invokeSuspend at
 * once. The body never suspends, and any Throwable from the load or from onLoaded is rethrown to
 * the caller.
 */
package app.core;

import kotlin.ResultKt;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CurrentUserIdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Function1 onLoaded;

    public CurrentUserIdLoader(Continuation continuation, Function1 onLoaded) {
        super(2, continuation);
        this.onLoaded = onLoaded;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own copy carrying the same callback, with the coroutine scope kept in
        // the scope field.
        CurrentUserIdLoader loader = new CurrentUserIdLoader(continuation, this.onLoaded);
        loader.scope = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CurrentUserIdLoader)this.create(((CoroutineScope)obj), ((Continuation)obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object result;
        try {
            User user = CurrentUserManagement.loadCurrentUser();
            // A missing user or a null sfId skips the callback and yields null instead of Unit, so
            // onLoaded only ever receives a non-null id.
            if(user != null) {
                String sfId = user.getSfId();
                if(sfId != null) {
                    onLoaded.invoke(sfId);
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }
        catch(Throwable throwable) {
            // This also wraps an exception thrown inside onLoaded as a failure value, not only one
            // thrown by the load.
            result = ResultKt.createFailure(throwable);
        }
        // Rethrows a captured failure.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
