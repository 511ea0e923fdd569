package app.compose.screens;

import app.chat2.MeetingNotifier;
import app.chat3.ChatConstants;
import app.chat3.ChatViewModel2;
import app.chat3.HandlerRegistrationCoroutine;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

/**
 * Registers chat handlers for the user id, then points navigationState at the chat view model's
 * connection state.
 */
public final class SetUserIdJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String userId;

    public SetUserIdJob(String userId, Continuation<? super SetUserIdJob> continuation) {
        super(2, (Continuation) continuation);
        this.userId = userId;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new SetUserIdJob(this.userId, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SetUserIdJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainViewModel sharedMainViewModel = LogOutScreenKt.getSharedMainViewModel();
        String userId = this.userId;
        // userId must be non-null before anything is launched.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Lazy lazy = MeetingNotifier.connectionViewModelLazy;
        // Both reads use the same lazy holder, so registration and connection-state lookup target the
        // same chat view model.
        ChatViewModel2 chatViewModel = (ChatViewModel2) lazy.getValue();
        chatViewModel.getClass();
        // Launched on the chat view model's scope with ChatConstants.exceptionHandler added to the
        // context. Handler registration may still be running when this job returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), Dispatchers.getIO().plus(ChatConstants.exceptionHandler), CoroutineStart.DEFAULT, new HandlerRegistrationCoroutine(chatViewModel, userId, null));
        MutableLiveData userIdAvailable = ((ChatViewModel2) lazy.getValue()).isSendbirdConnected;
        Intrinsics.checkNotNullParameter(userIdAvailable, "<set-?>");
        // The field is reassigned, not updated, so existing observers of the old object do not see
        // the connection state.
        sharedMainViewModel.navigationState = userIdAvailable;
        return Unit.INSTANCE;
    }
}
