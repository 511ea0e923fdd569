/*
 * Route to session/{session_id} with one required path argument, sessionId. getPath passes it to
 * RouteBuilder, and it alone decides equality, hashing and toString.
 */
package app.compose.screens;

import app.navigation.RouteBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class SessionDetailRoute extends NavRoute {
    public final String sessionId;

    public SessionDetailRoute(String sessionId) {
        super("session/{session_id}");
        // A null id throws here, which lets hashCode and getPath read sessionId without checks.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final String getPath() {
        return RouteBuilder.buildRoute("session", new String[]{this.sessionId}, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionDetailRoute)) return false;
        SessionDetailRoute that = (SessionDetailRoute) other;
        return Intrinsics.areEqual(this.sessionId, that.sessionId);
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionDetail(sessionId=" + this.sessionId + ")";
    }
}
