/*
 * Navigation route with one path argument, entry, whose pattern is personal_entry_create/{entry}.
 * getPath passes entry to RouteBuilder, and equality, hashing and toString depend on entry alone.
 */
package app.compose.screens;

import app.navigation.RouteBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ElreNoComposerRoute extends NavRoute {
    public final String entry;

    public ElreNoComposerRoute(String entry) {
        super("personal_entry_create/{entry}");
        // A null entry throws here, so hashCode and getPath can read entry without a check.
        Intrinsics.checkNotNullParameter(entry, "entry");
        this.entry = entry;
    }

    public ElreNoComposerRoute() {
        // The no-argument form uses "empty" as the entry, so getPath passes
        // "personal_entry_create" and "empty" to RouteBuilder.
        this("empty");
    }

    @Override
    public final String getPath() {
        return RouteBuilder.buildRoute("personal_entry_create", new String[]{this.entry}, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ElreNoComposerRoute)) return false;
        ElreNoComposerRoute that = (ElreNoComposerRoute) other;
        return Intrinsics.areEqual(this.entry, that.entry);
    }

    @Override
    public final int hashCode() {
        return this.entry.hashCode();
    }

    @Override
    public final String toString() {
        return "ElreNoComposer(entry=" + this.entry + ")";
    }
}
