package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.RouteBuilder;

/**
 * @noinspection ALL
 */
public final class MemberDetailRoute extends NavRoute {
    public final String memberId;

    public MemberDetailRoute(String memberId) {
        // Pattern with a path placeholder; getPath puts memberId in its place.
        super("member/{member_id}");
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        this.memberId = memberId;
    }

    @Override
    public final String getPath() {
        return RouteBuilder.buildRoute("member", new String[]{this.memberId}, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MemberDetailRoute)) return false;
        // Two routes are equal exactly when their member ids match.
        return Intrinsics.areEqual(this.memberId, ((MemberDetailRoute) obj).memberId);
    }

    public final int hashCode() {
        // Uses only memberId, consistent with equals.
        return this.memberId.hashCode();
    }

    public final String toString() {
        return "MemberDetail(memberId=" + this.memberId + ")";
    }
}
