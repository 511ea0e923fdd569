package app.core;

import android.content.Context;
import android.content.Intent;

import app.kotlin.Unit;
import app.kotlin.functions.Function2;
import app.kotlin.intrinsics.CoroutineSingletons;
import app.lambda.ArityLambda;
import app.flow2.CoroutineScope;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.IntroActivity;

import kotlin.coroutines.Continuation;

public final class IntroLaunchContinuation extends ArityLambda implements Function2 {
    public final String actionType;
    public final Context context;
    public final String destination;
    public final String resourceId;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntroLaunchContinuation(this.context, this.destination, this.resourceId, this.actionType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntroLaunchContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public IntroLaunchContinuation(Context launchContext, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.context = launchContext;
        this.destination = str;
        this.resourceId = str2;
        this.actionType = str3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        Context launchContext = this.context;
        Intent intent = new Intent(launchContext, IntroActivity.class);
        intent.setPackage(launchContext.getPackageName());
        intent.putExtra("resource_type", "");
        intent.putExtra("resourceId", this.resourceId);
        intent.putExtra("actionType", this.actionType);
        NotificationHelper2.showNotification(launchContext, null, this.destination, intent);
        return Unit.INSTANCE;
    }
}
