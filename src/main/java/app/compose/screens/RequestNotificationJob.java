package app.compose.screens;

import android.content.Context;

import app.lambda.ArityLambda;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.ui.bottomnav.MainActivity;

import kotlin.coroutines.Continuation;

/**
 * Asks for notification permission if it is missing; otherwise posts a notification-state value to
 * errorState.
 */
public final class RequestNotificationJob extends ArityLambda implements gp.e_2 {
    public final Context $appContext;
    public final MainActivity $currentActivity;

    public RequestNotificationJob(Context context, MainActivity mainActivity, Continuation<? super RequestNotificationJob> continuation) {
        super(2, continuation);
        this.$appContext = context;
        this.$currentActivity = mainActivity;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestNotificationJob(this.$appContext, this.$currentActivity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RequestNotificationJob) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(uo.p_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        Context ctx = this.$appContext;
        int granted = d3.d_2.a(ctx, "android.permission.POST_NOTIFICATIONS");
        // A non-zero result from the permission check launches the system request through the
        // activity's launcher. No result is waited on here.
        if (granted != 0) {
            this.$currentActivity.resultLauncher.a("android.permission.POST_NOTIFICATIONS");
        } else {
            MainViewModel sharedMainViewModel = LogOutScreenKt.getSharedMainViewModel();
            // Reached only when the check returned 0; the value is derived from the application
            // context.
            sharedMainViewModel.errorState.l(c3.h0_2.a(new c3.n0_2(ctx).a));
        }
        return uo.p_2.a;
    }
}
