/*
 * Coroutine body that resets the profile view model's state holder by clearing it and then setting
 * its value to null. create gives each launch its own instance, and invoke runs it at once without
 * suspending.
 */
package app.participants;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateEffect extends SuspendLambda implements Function2 {
    public ResetStateEffect(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateEffect(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // clear runs before setValue(null), so the holder ends up cleared with a null value.
        MyProfileScreen.getMyProfileViewModel().stateHolder.clear();
        MyProfileScreen.getMyProfileViewModel().stateHolder.setValue(null);
        return Unit.INSTANCE;
    }
}
