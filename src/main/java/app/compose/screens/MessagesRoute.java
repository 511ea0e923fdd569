package app.compose.screens;

/**
 * @noinspection ALL
 */
public final class MessagesRoute extends NavRoute {
    /**
     * Shared instance; all MessagesRoute objects compare equal.
     */
    public static final MessagesRoute MESSAGES = new MessagesRoute("messages");

    public MessagesRoute(String path) {
        super(path);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MessagesRoute)) return false;
        MessagesRoute messagesRoute = (MessagesRoute) obj;
        return true;
    }

    public final int hashCode() {
        // Constant hash, as equals ignores the path.
        return -192394272;
    }

    public final String toString() {
        return "Messages";
    }
}
