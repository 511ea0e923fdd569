package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;
import app.navigation.RouteBuilder;

/**
 * @noinspection ALL
 */
public final class BraviVanRoute extends NavRoute {
    /**
     * Both ids are non-null, so equals and hashCode can use them directly.
     */
    public final String buildingId;
    public final String poiId;
    /**
     * What the graph's ScreenRoute 1 hands the map screen beside the route's ids (written from that read);
     * nothing in the tree sets it, and the map (IndoorMapHost) does not read it.
     */
    public static Object poiContent;

    public BraviVanRoute(String buildingId, String poidId) {
        // Route pattern with query placeholders; getPath fills in the actual values.
        super("bravivan?building_id={building_id}&poi_id={poi_id}");
        Intrinsics.checkNotNullParameter(buildingId, "buildingId");
        Intrinsics.checkNotNullParameter(poidId, "poidId");
        this.buildingId = buildingId;
        this.poiId = poidId;
    }

    @Override
    public final String getPath() {
        String path = "bravivan";
        // Both ids are passed as query arguments under the names used in the pattern.
        return RouteBuilder.buildRoute(path, new String[0], MapsKt.mapOf(new kotlin.Pair("building_id", buildingId), new kotlin.Pair("poi_id", poiId)));
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BraviVanRoute)) return false;
        BraviVanRoute braviVanRoute = (BraviVanRoute) obj;
        return Intrinsics.areEqual(this.buildingId, braviVanRoute.buildingId)
            && Intrinsics.areEqual(this.poiId, braviVanRoute.poiId);
    }

    public final int hashCode() {
        // Combines both ids: 31 × buildingId hash + poiId hash.
        return (this.buildingId.hashCode() * 31) + this.poiId.hashCode();
    }

    public final String toString() {
        return "Maps(buildingId=" + this.buildingId + ", poidId=" + this.poiId + ")";
    }
}
