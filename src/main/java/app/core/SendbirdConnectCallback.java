/*
 * Maps the outcome of a Sendbird connect attempt onto a boolean callback. SUCCESS reports true.
 * ERROR posts an ErrorLogRunnable to the main-thread handler and reports false. PENDING either
 * launches a ReconnectCoroutine in a new background scope, carrying the token, retry count and
 * callback, or reports false once the retry limit is reached.
 */
package app.core;

import android.os.Handler;

import app.flow2.DispatcherProvider;
import app.flow2.JobHandle;
import app.flow2.Launcher;
import chat.ConnectResultListener;
import com.sendbird.android.exception.SendbirdException;
import functions.OneArgFunction;
import push.OperationStatus;
import scheduling.BackgroundDispatcher;
import scopes.ScopeFactory;
import ui.MainThread;

public final class SendbirdConnectCallback implements ConnectResultListener {
    public final OneArgFunction callback;
    public final int retryCount;
    public final String token;

    public SendbirdConnectCallback(int retryCount, String token, OneArgFunction callback) {
        this.callback = callback;
        this.retryCount = retryCount;
        this.token = token;
    }

    @Override
    public final void onConnectResult(OperationStatus operationStatus, SendbirdException sendbirdException) {
        if (operationStatus == OperationStatus.SUCCESS) {
            callback.invoke(Boolean.TRUE);
        } else if (operationStatus == OperationStatus.ERROR) {
            // The log post is skipped when no handler exists, but the callback is still told
            // false.
            Handler handler = MainThread.instance().handler;
            if (handler != null) {
                handler.post(new ErrorLogRunnable(sendbirdException, 0));
            }
            callback.invoke(Boolean.FALSE);
        } else if (operationStatus == OperationStatus.PENDING) {
            // Counts 0 to 3 start another attempt; at 4 or more the callback gets false.
            if (retryCount < 4) {
                // Retry the connection in a background scope
                BackgroundDispatcher dispatcher = DispatcherProvider.background;
                // A new job per retry gives each reconnect its own scope.
                JobHandle job = ScopeFactory.newJob();
                Launcher.launch(ScopeFactory.scopeOf(com.bumptech.glide.c_2.I1(dispatcher, job)), null, 0,
                        new ReconnectCoroutine(token, retryCount, callback, null), 3);
            } else {
                callback.invoke(Boolean.FALSE);
            }
        } else {
            // Any other status, null included, is reported as a failure.
            callback.invoke(Boolean.FALSE);
        }
    }
}
