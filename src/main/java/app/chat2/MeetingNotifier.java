package app.chat2;

import app.calendar2.AppUtilsKt;
import app.chat3.ChatViewModel;
import app.core.Lazy;
import app.kotlin.util.Intrinsics;
import app.message.TargetLanguage;

public abstract class MeetingNotifier {
    public static final Lazy chatServiceLazy;
    public static final Lazy notificationServiceLazy;

    static {
        chatServiceLazy = AppUtilsKt.lazy(ServiceLocator.USER_SERVICE);
        notificationServiceLazy = AppUtilsKt.lazy(ServiceLocator.ORGANIZATION_SERVICE);
    }

    /**
     * Sends a fixed text whose metadata carries type "meeting-invitation" and the meeting id. The
     * id must not be null.
     */
    public static void sendMeetingInvitation(String str) {
        Intrinsics.checkNotNullParameter(str, "meetingId");
        // The lazy value must be a ChatViewModel, or this cast throws.
        ChatViewModel chatViewModel = (ChatViewModel) notificationServiceLazy.getValue();
        chatViewModel.sendMessage("You have one meeting request", AppUtilsKt.listOfElements(new TargetLanguage[]{new TargetLanguage("type", AppUtilsKt.singletonListOf("meeting-invitation")), new TargetLanguage("id", AppUtilsKt.singletonListOf(str))}));
    }
}
