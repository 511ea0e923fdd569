/*
 * Detail object sent with EVENT_CHANNEL_METADATA_UPDATED, carrying the changed metadata map.
 * Equality and hash code come only from the map, so two instances with equal maps compare equal.
 * The constructor rejects a null map, so hashCode never meets null.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;
import app.kotlin.util.Intrinsics;

import java.util.Map;

public final class OnMetaDataUpdated extends AppUtilsKt {
    public final Map metaDataMap;

    public OnMetaDataUpdated(Map metaDataMap) {
        super();
        Intrinsics.checkNotNullParameter(metaDataMap, "metaDataMap");
        this.metaDataMap = metaDataMap;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnMetaDataUpdated)) {
            return false;
        }
        OnMetaDataUpdated other = (OnMetaDataUpdated) o;
        if (!Intrinsics.areEqual(metaDataMap, other.metaDataMap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return metaDataMap.hashCode();
    }

    @Override
    public final String toString() {
        return "OnMetaDataUpdated(metaDataMap=" + metaDataMap + ")";
    }
}
