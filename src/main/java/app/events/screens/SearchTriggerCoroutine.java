package app.events.screens;

import app.focus.Callback;
import app.kotlin.util.Intrinsics;
import app.lambda.ArityLambda;
import app.flow2.CoroutineScope;
import com.google.android.gms.internal.measurement.l3_2;
import app.functions.Function2;
import kotlin.coroutines.Continuation;
import app.base.Unit;
import app.coroutines.CoroutineSingletons;

/**
 * Runs the callback only when type equals "search" exactly, with matching case.
 */
public final class SearchTriggerCoroutine extends ArityLambda implements Function2 {

    public final String type;
    public final Callback callback;

    public SearchTriggerCoroutine(String str, Callback callback, Continuation continuation) {
        super(2, continuation);
        this.type = str;
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        if (Intrinsics.areEqual(this.type, "search")) {
            this.callback.run();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance carries the same type and callback.
        return new SearchTriggerCoroutine(this.type, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns whatever the body returns, which is always Unit.
        return ((SearchTriggerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
