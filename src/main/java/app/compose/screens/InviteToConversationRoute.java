package app.compose.screens;

/**
 * @noinspection ALL
 */
public final class InviteToConversationRoute extends NavRoute {

    public static final InviteToConversationRoute INVITE_TO_CONVERSATION = new InviteToConversationRoute("invitetoconversation");

    public InviteToConversationRoute(String path) {
        super(path);

    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InviteToConversationRoute)) return false;
        InviteToConversationRoute inviteToConversationRoute = (InviteToConversationRoute) obj;
        return true;
    }

    public final int hashCode() {
        return 1320568942;
    }

    public final String toString() {
        return "InviteToConversationRoute";
    }
}
