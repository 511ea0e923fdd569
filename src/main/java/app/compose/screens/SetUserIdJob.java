package app.compose.screens;

import app.chat2.MeetingNotifier;
import app.chat3.ChatConstants;
import app.chat3.ChatViewModel2;
import app.chat3.HandlerRegistrationCoroutine;
import app.lambda.ArityLambda;
import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;
import trust.MediaTypes;

/**
 * Registers chat handlers for the user id, then points navigationState at the chat view model's
 * busy state.
 */
public final class SetUserIdJob extends ArityLambda implements gp.e_2 {
    public final String $userId;

    public SetUserIdJob(String str, Continuation<? super SetUserIdJob> continuation) {
        super(2, continuation);
        this.$userId = str;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new SetUserIdJob(this.$userId, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SetUserIdJob) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(uo.p_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        MainViewModel sharedMainViewModel = LogOutScreenKt.getSharedMainViewModel();
        uo.l_2 chatServiceLazy = MeetingNotifier.chatServiceLazy;
        String userId = this.$userId;
        // userId must be non-null before anything is launched.
        fp.a_2.u(userId, "userId");
        uo.l_2 lazy = MeetingNotifier.chatServiceLazy;
        // Both reads use the same lazy holder, so registration and busy-state lookup target the
        // same chat view model.
        ChatViewModel2 chatViewModel = (ChatViewModel2) lazy.getValue();
        chatViewModel.getClass();
        // Launched on the chat view model's scope with ChatConstants.exceptionHandler added to the
        // context. Handler registration may still be running when this job returns.
        rp.a0_2.N(MediaTypes.scopeOf(chatViewModel), rp.i0_2.b.B(ChatConstants.exceptionHandler), 0, new HandlerRegistrationCoroutine(chatViewModel, userId, null), 2);
        androidx.lifecycle.s0_2 userIdAvailable = ((ChatViewModel2) lazy.getValue()).busy;
        fp.a_2.u(userIdAvailable, "<set-?>");
        // The field is reassigned, not updated, so existing observers of the old object do not see
        // the busy state.
        sharedMainViewModel.navigationState = userIdAvailable;
        return uo.p_2.a;
    }
}
