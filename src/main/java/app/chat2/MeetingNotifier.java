/*
 * Sends a meeting invitation as a chat message through a ChatViewModel that ServiceLocator
 * supplies on first use.
 */
package app.chat2;

import app.chat3.ChatViewModel;
import com.sendbird.android.message.MessageMetaArray;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class MeetingNotifier {
    public static final Lazy connectionViewModelLazy;
    public static final Lazy chatViewModelLazy;

    static {
        // Both view models are created lazily, on the first getValue call, not when the class
        // loads.
        connectionViewModelLazy = LazyKt.lazy(ServiceLocator.CONNECTION_VIEW_MODEL);
        chatViewModelLazy = LazyKt.lazy(ServiceLocator.CHAT_VIEW_MODEL);
    }

    public static void sendMeetingInvitation(String meetingId) {
        Intrinsics.checkNotNullParameter(meetingId, "meetingId");
        ChatViewModel chatViewModel = (ChatViewModel) chatViewModelLazy.getValue();
        // The invitation is a fixed text plus two meta arrays, type set to meeting-invitation and
        // id set to the given meeting id.
        chatViewModel.sendMessage("You have one meeting request", CollectionsKt.listOf(new MessageMetaArray[]{new MessageMetaArray("type", CollectionsKt.listOf("meeting-invitation")), new MessageMetaArray("id", CollectionsKt.listOf(meetingId))}));
    }
}
