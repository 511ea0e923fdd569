/*
 * Route to chat/{channel_url} whose one path argument is channelUrl; getPath passes it to
 * RouteBuilder, and it alone drives equality and hashing.
 */
package app.compose.screens;

import app.navigation.RouteBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class GroupChatRoute extends NavRoute {
    public final String channelUrl;

    public GroupChatRoute(String channelUrl) {
        super("chat/{channel_url}");
        // channelUrl is not checked for null, but hashCode calls channelUrl.hashCode(), so it must
        // be non-null wherever instances are hashed.
        this.channelUrl = channelUrl;
    }

    @Override
    public final String getPath() {
        return RouteBuilder.buildRoute("chat", new String[]{this.channelUrl}, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GroupChatRoute)) return false;
        GroupChatRoute that = (GroupChatRoute) other;
        return Intrinsics.areEqual(this.channelUrl, that.channelUrl);
    }

    @Override
    public final int hashCode() {
        return this.channelUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "GroupChatFragmentRoute(channelUrl=" + this.channelUrl + ")";
    }
}
