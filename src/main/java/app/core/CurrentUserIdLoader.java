package app.core;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;

import kotlin.coroutines.Continuation;

import app.function.OneArgFunction;
import app.lambda.ArityLambda;

public final class CurrentUserIdLoader extends ArityLambda implements gp.e_2 {
    public Object scope;
    public final OneArgFunction onLoaded;

    public CurrentUserIdLoader(Continuation continuation, OneArgFunction onLoaded) {
        super(2, continuation);
        this.onLoaded = onLoaded;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CurrentUserIdLoader loader = new CurrentUserIdLoader(continuation, this.onLoaded);
        loader.scope = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CurrentUserIdLoader)this.create(((rp.z_2)obj), ((Continuation)obj2))).invokeSuspend(uo.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 COROUTINE_SUSPENDED = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        Object result;
        try {
            User user = CurrentUserManagement.loadCurrentUser();
            if(user != null) {
                String sfId = user.getSfId();
                if(sfId != null) {
                    onLoaded.invoke(sfId);
                    result = uo.p_2.a;
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }
        catch(Throwable throwable) {
            result = l3_2.M(throwable);
        }
        // Rethrows a captured failure.
        l3_2.i0(result);
        return result;
    }
}
