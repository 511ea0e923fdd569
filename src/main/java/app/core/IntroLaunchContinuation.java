/*
 * Coroutine body that posts a notification whose intent opens IntroActivity. create copies the
 * captured context, message, resourceId and actionType into a new instance for each launch. invoke
 * builds that instance and runs invokeSuspend once with Unit, and that call finishes without
 * suspending. The intent carries resourceId and actionType as extras.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.galnotro.forumevents.IntroActivity;

import kotlin.coroutines.Continuation;

public final class IntroLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String actionType;
    public final Context context;
    public final String message;
    public final String resourceId;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntroLaunchContinuation(this.context, this.message, this.resourceId, this.actionType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntroLaunchContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public IntroLaunchContinuation(Context launchContext, String message, String resourceId, String actionType, Continuation continuation) {
        super(2, continuation);
        this.context = launchContext;
        this.message = message;
        this.resourceId = resourceId;
        this.actionType = actionType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no notification is built.
        ResultKt.throwOnFailure(obj);
        Context launchContext = this.context;
        Intent intent = new Intent(launchContext, IntroActivity.class);
        // The explicit component and the package together keep the intent inside this app.
        intent.setPackage(launchContext.getPackageName());
        intent.putExtra("resource_type", "");
        intent.putExtra("resourceId", this.resourceId);
        intent.putExtra("actionType", this.actionType);
        // No title is passed, so the message is the only text NotificationHelper2 receives.
        NotificationHelper2.INSTANCE.showNotification(launchContext, null, this.message, intent);
        return Unit.INSTANCE;
    }
}
