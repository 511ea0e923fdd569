package app.compose.screens;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.galnotro.forumevents.ui.bottomnav.MainActivity;

import kotlin.coroutines.Continuation;

/**
 * Asks for notification permission if it is missing; otherwise posts a notification-state value to
 * errorState.
 */
public final class RequestNotificationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $appContext;
    public final MainActivity $currentActivity;

    public RequestNotificationJob(Context context, MainActivity mainActivity, Continuation<? super RequestNotificationJob> continuation) {
        super(2, (Continuation) continuation);
        this.$appContext = context;
        this.$currentActivity = mainActivity;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestNotificationJob(this.$appContext, this.$currentActivity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RequestNotificationJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context ctx = this.$appContext;
        int granted = ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS");
        // A non-zero result from the permission check launches the system request through the
        // activity's launcher. No result is waited on here.
        if (granted != 0) {
            this.$currentActivity.getPermissionLauncher().launch("android.permission.POST_NOTIFICATIONS");
        } else {
            MainViewModel sharedMainViewModel = LogOutScreenKt.getSharedMainViewModel();
            // Reached only when the check returned 0; the value is derived from the application
            // context.
            sharedMainViewModel.errorState.setValue(NotificationManagerCompat.from(ctx).areNotificationsEnabled());
        }
        return Unit.INSTANCE;
    }
}
