/*
 * Navigation route for personal_entry_view/{entry} with one required path argument. getPath hands
 * entry to RouteBuilder, and entry alone drives equality, hashing and toString.
 */
package app.compose.screens;

import app.navigation.RouteBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ElreNoViewRoute extends NavRoute {
    public final String entry;

    public ElreNoViewRoute(String entry) {
        super("personal_entry_view/{entry}");
        // Rejecting null here lets equals, hashCode and getPath read entry without checks.
        Intrinsics.checkNotNullParameter(entry, "entry");
        this.entry = entry;
    }

    @Override
    public final String getPath() {
        // The entry is the only positional argument, and null is passed for the query map.
        return RouteBuilder.buildRoute("personal_entry_view", new String[]{this.entry}, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ElreNoViewRoute)) return false;
        ElreNoViewRoute that = (ElreNoViewRoute) other;
        return Intrinsics.areEqual(this.entry, that.entry);
    }

    @Override
    public final int hashCode() {
        return this.entry.hashCode();
    }

    @Override
    public final String toString() {
        return "ElreNoView(entry=" + this.entry + ")";
    }
}
