/*
 * Route to the eventdetails screen whose two values travel as query arguments, not path segments:
 * the string event_json_object and the boolean should_go_home. getPath gives both to RouteBuilder
 * under the same names as the pattern's placeholders, and the two fields together define equality
 * and hashing.
 */
package app.compose.screens;

import kotlin.collections.MapsKt;
import app.navigation.RouteBuilder;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class EventDetailsRoute extends NavRoute {
    public final String eventJsonObject;
    public final boolean shouldGoHome;

    public EventDetailsRoute(String eventJsonObject, boolean shouldGoHome) {
        super("eventdetails?event_json_object={event_json_object}&should_go_home={should_go_home}");
        Intrinsics.checkNotNullParameter(eventJsonObject, "eventJsonObject");
        this.eventJsonObject = eventJsonObject;
        this.shouldGoHome = shouldGoHome;
    }

    @Override
    public final String getPath() {
        // No positional arguments are passed; the boolean is boxed so it can sit in the map beside
        // the string.
        return RouteBuilder.buildRoute("eventdetails", new String[0], MapsKt.mapOf(new Pair("event_json_object", this.eventJsonObject), new Pair("should_go_home", Boolean.valueOf(this.shouldGoHome))));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventDetailsRoute)) return false;
        EventDetailsRoute that = (EventDetailsRoute) other;
        return Intrinsics.areEqual(this.eventJsonObject, that.eventJsonObject) && this.shouldGoHome == that.shouldGoHome;
    }

    @Override
    public final int hashCode() {
        // Combines the string's hash with the flag using the multiplier 31; a string hash of 10
        // with shouldGoHome true gives 10 * 31 + 1 = 311.
        return (this.eventJsonObject.hashCode() * 31) + (this.shouldGoHome ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "EventDetails(eventJsonObject=" + this.eventJsonObject + ", shouldGoHome=" + this.shouldGoHome + ")";
    }
}
