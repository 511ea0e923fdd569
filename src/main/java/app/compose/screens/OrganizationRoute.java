package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.RouteBuilder;

/**
 * An organisation's screen (written from its callers: search's organisation click builds it with
 * the organisation's id; the graph's route content reads the id as "org_id").
 */
public final class OrganizationRoute extends NavRoute {
    public final String orgId;

    public OrganizationRoute(String orgId) {
        super("organization/{org_id}");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        this.orgId = orgId;
    }

    @Override
    public final String getPath() {
        return RouteBuilder.buildRoute("organization", new String[]{this.orgId}, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OrganizationRoute)) return false;
        return Intrinsics.areEqual(this.orgId, ((OrganizationRoute) obj).orgId);
    }

    public final int hashCode() {
        return this.orgId.hashCode();
    }

    public final String toString() {
        return "Organization(orgId=" + this.orgId + ")";
    }
}
