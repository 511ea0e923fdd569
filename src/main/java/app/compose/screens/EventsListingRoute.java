/*
 * Route to events_listing/{whereTo} with one path argument; getPath passes whereTo to
 * RouteBuilder, and that field alone drives equality, hashing and toString.
 */
package app.compose.screens;

import app.navigation.RouteBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class EventsListingRoute extends NavRoute {
    public final String whereTo;

    public EventsListingRoute(String whereTo) {
        super("events_listing/{whereTo}");
        // whereTo is not checked for null, yet hashCode calls whereTo.hashCode(), so it must be
        // non-null wherever instances are hashed.
        this.whereTo = whereTo;
    }

    @Override
    public final String getPath() {
        return RouteBuilder.buildRoute("events_listing", new String[]{this.whereTo}, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventsListingRoute)) return false;
        EventsListingRoute that = (EventsListingRoute) other;
        return Intrinsics.areEqual(this.whereTo, that.whereTo);
    }

    @Override
    public final int hashCode() {
        return this.whereTo.hashCode();
    }

    @Override
    public final String toString() {
        return "EventsListing(whereTo=" + this.whereTo + ")";
    }
}
