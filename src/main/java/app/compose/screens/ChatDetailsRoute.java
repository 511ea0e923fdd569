/*
 * Singleton route to chat details with the fixed path "chat_details". It has no fields, so every
 * instance is equal to every other.
 */
package app.compose.screens;

public final class ChatDetailsRoute extends Route {
    
    public static final ChatDetailsRoute INSTANCE = new ChatDetailsRoute("chat_details");
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatDetailsRoute)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * The hash is a fixed constant, because equality depends on no field.
     */
    @Override
    public int hashCode() {
        return -1883307213;
    }
    
    @Override
    public String toString() {
        return "ChatDetailsRoute";
    }
    
    public ChatDetailsRoute(String path) {
        super(path);
    }
}
