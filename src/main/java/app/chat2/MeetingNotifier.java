package app.chat2;

import app.chat3.ChatViewModel;
import com.sendbird.android.message.MessageMetaArray;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class MeetingNotifier {
    public static final Lazy chatServiceLazy;
    public static final Lazy notificationServiceLazy;

    static {
        chatServiceLazy = LazyKt.lazy(ServiceLocator.USER_SERVICE);
        notificationServiceLazy = LazyKt.lazy(ServiceLocator.ORGANIZATION_SERVICE);
    }

    /**
     * Sends a fixed text whose metadata carries type "meeting-invitation" and the meeting id. The
     * id must not be null.
     */
    public static void sendMeetingInvitation(String str) {
        Intrinsics.checkNotNullParameter(str, "meetingId");
        // The lazy value must be a ChatViewModel, or this cast throws.
        ChatViewModel chatViewModel = (ChatViewModel) notificationServiceLazy.getValue();
        chatViewModel.sendMessage("You have one meeting request", CollectionsKt.listOf(new MessageMetaArray[]{new MessageMetaArray("type", CollectionsKt.listOf("meeting-invitation")), new MessageMetaArray("id", CollectionsKt.listOf(str))}));
    }
}
