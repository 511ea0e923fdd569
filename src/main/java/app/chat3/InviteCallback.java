package app.chat3;

import android.os.Handler;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.handler.CompletionHandler;
import android.os.Looper;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

import com.sendbird.android.exception.SendbirdException;
import com.galnotro.chat_library.ui.WEFGroupChannel;

/**
 * classId picks how owner is read: 0 treats it as a ChatViewModel, and any other value treats it
 * as a ResultScope that is also a ResultProducer.
 */
public final class InviteCallback implements CompletionHandler {

    public final int classId;
    public final Object owner;

    public InviteCallback(int classId, Object owner) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final void onResult(SendbirdException sendbirdException) {
        switch (this.classId) {
            case 0:
                // After an invite, reload the current channel unless the invite failed.
                ChatViewModel viewModel = (ChatViewModel) this.owner;
                if (sendbirdException != null) {
                    Timber.e("Invite: " + sendbirdException);
                    return;
                }
                WEFGroupChannel wEFGroupChannel = (WEFGroupChannel) viewModel.currentChannel.getValue();
                GroupChannel groupChannel;
                // With no current channel, or one without a group channel, loadChannel is still
                // called but with a null url.
                viewModel.loadChannel(wEFGroupChannel != null && (groupChannel = wEFGroupChannel.getGroupChannel()) != null ? groupChannel.getUrl() : null);
                return;
            default:
                // Report the error on the main thread and pass on whether the call succeeded.
                Function1 resultScope = (Function1) this.owner;
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // An error is logged on the main thread; the result is delivered either way: true
                // only when sendbirdException is null.
                if (mainHandler != null) {
                    mainHandler.post(() -> { if (sendbirdException != null) Timber.e(sendbirdException); });
                }
                resultScope.invoke(Boolean.valueOf(sendbirdException == null));
                return;
        }
    }
}
