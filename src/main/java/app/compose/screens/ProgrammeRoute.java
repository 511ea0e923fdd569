/*
 * Route to programme with two optional query arguments, preset_filter and index, either of which
 * may be null. getPath passes both to RouteBuilder in a map, and equals and hashCode treat null as
 * a value, so two routes with null filter and null index are equal.
 */
package app.compose.screens;

import kotlin.collections.MapsKt;
import app.navigation.RouteBuilder;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class ProgrammeRoute extends NavRoute {
    public final String presetFilter;
    public final Integer index;

    public ProgrammeRoute(String presetFilter, Integer index) {
        super("programme?preset_filter={preset_filter}&index={index}");
        this.presetFilter = presetFilter;
        this.index = index;
    }

    // Bit 0 of the mask means the filter was left at its default.
    public ProgrammeRoute(String str, int i) {
        // index is always null in this form; ("x", 1) gives filter null, and ("x", 0) keeps "x".
        this((i & 1) != 0 ? null : str, null);
    }

    @Override
    public final String getPath() {
        // Null values go into the map as well; how they show up in the path is up to RouteBuilder.
        return RouteBuilder.buildRoute("programme", new String[0], MapsKt.mapOf(new Pair("preset_filter", this.presetFilter), new Pair("index", this.index)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgrammeRoute)) {
            return false;
        }
        ProgrammeRoute programmeRoute = (ProgrammeRoute) obj;
        return Intrinsics.areEqual(this.presetFilter, programmeRoute.presetFilter) && Intrinsics.areEqual(this.index, programmeRoute.index);
    }

    @Override
    public final int hashCode() {
        String str = this.presetFilter;
        // Null fields hash as 0; a null filter with index 5 gives 0 * 31 + 5 = 5.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.index;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Programme(filter=" + this.presetFilter + ", index=" + this.index + ")";
    }
}
