package app.compose.screens;

import app.collections.MapUtils;
import app.common.ContextProvider;

/**
 * @noinspection ALL
 */
public final class BraviVanRoute extends NavRoute {
    /**
     * Both ids are non-null, so equals and hashCode can use them directly.
     */
    public final String buildingId;
    public final String poiId;

    public BraviVanRoute(String buildingId, String poidId) {
        // Route pattern with query placeholders; getPath fills in the actual values.
        super("bravivan?building_id={building_id}&poi_id={poi_id}");
        fp.a_2.u(buildingId, "buildingId");
        fp.a_2.u(poidId, "poidId");
        this.buildingId = buildingId;
        this.poiId = poidId;
    }

    @Override
    public final String getPath() {
        String path = "bravivan";
        // Both ids are passed as query arguments under the names used in the pattern.
        return ContextProvider.buildRoute(path, new String[0], MapUtils.mapOf(new uo.h_2("building_id", buildingId), new uo.h_2("poi_id", poiId)));
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BraviVanRoute)) return false;
        BraviVanRoute braviVanRoute = (BraviVanRoute) obj;
        return fp.a_2.k(this.buildingId, braviVanRoute.buildingId)
            && fp.a_2.k(this.poiId, braviVanRoute.poiId);
    }

    public final int hashCode() {
        // Combines both ids: 31 × buildingId hash + poiId hash.
        return (this.buildingId.hashCode() * 31) + this.poiId.hashCode();
    }

    public final String toString() {
        String str = this.buildingId;
        String str2 = this.poiId;
        return "Maps(buildingId=" + str + ", poidId=" + str2 + ")";
    }
}
