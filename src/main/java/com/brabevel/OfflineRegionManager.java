/*
 * Wraps the Mapbox offline manager to find and prepare offline tile regions for a Site, and to tag
 * each region with a name stored as JSON metadata. downloadRegion turns the site's bounding box,
 * the map's current zoom range and style, and the screen density into a tile-pyramid definition.
 * It then lists the stored regions for the site's internal identifier and hands the definition,
 * site and listener to OfflineRegionUpdateHandler, which receives that list. Names are written as
 * UTF-8 JSON bytes under one key by encodeMetadata and read back by decodeRegionName.
 */
package com.brabevel;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.managers.PTRMapOfflineManager;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.positioning.model.BoundingBox;

import java.nio.charset.Charset;

import kotlin.jvm.functions.Function1;

public final class OfflineRegionManager {

    private static final Charset metadataCharset = Charset.forName("UTF-8");
    private final Context context;
    /**
     * Fetched once in the constructor from the library's shared instance and used for every list
     * and reset call.
     */
    private final OfflineManager offlineManager;

    public OfflineRegionManager(Context context) {
        super();
        this.context = context;
        this.offlineManager = OfflineManager.Companion.getInstance(context);
    }

    public final Context getContext() {
        return context;
    }

    public static final byte[] encodeMetadata(OfflineRegionManager manager, String regionName) {
        return toMetadataBytes(regionName);
    }

    public void downloadRegion(MapboxMap mapBoxMap, Site site, PTRMapOfflineManager.PTRMapOfflineUpdateListener listener) {
        BoundingBox boundingBox = site.getBoundingBox();
        // A site without a bounding box ends the call here; with a null listener this failure is
        // not reported.
        if (boundingBox == null) {
            if (listener != null) {
                listener.onError("invalid site");
            }
            return;
        }

        // Screen density is used as the tile pixel ratio, for example 2.0 on an xhdpi screen.
        float pixelRatio = context.getResources().getDisplayMetrics().density;
        // The zoom range is read from the map as it is configured at call time, so the pyramid
        // spans every zoom level the map allows.
        double minZoom = mapBoxMap.getMinZoomLevel();
        double maxZoom = mapBoxMap.getMaxZoomLevel();

        // The corners are passed in the order north, east, south, west.
        LatLngBounds bounds = LatLngBounds.Companion.from(
                boundingBox.getNorthLatitude(),
                boundingBox.getEastLongitude(),
                boundingBox.getSouthLatitude(),
                boundingBox.getWestLongitude()
        );

        Style style = mapBoxMap.getStyle();
        // The style URI is null when the map has no style loaded yet.
        OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(
                style == null ? null : style.getUri(),
                bounds,
                minZoom,
                maxZoom,
                pixelRatio,
                true
        );

        // Nothing is downloaded here. The definition only reaches the handler, which is called
        // with the regions listed for this site.
        this.listRegions(site.getInternalIdentifier(), new OfflineRegionUpdateHandler(definition,site, listener, this));
    }

    public void listRegions(int currentSiteId, Function1 listener) {
        // Wraps the caller's function together with this manager and the site id, and the adapter
        // turns the Mapbox list callback into a call on it.
        SiteRegionListener siteRegionListener = new SiteRegionListener(listener, this, currentSiteId);
        offlineManager.listOfflineRegions(new OfflineRegionsListAdapter(siteRegionListener));
    }

    public static void resetDatabase(OfflineRegionManager manager,Function1 callback) {
          manager.offlineManager.resetDatabase(new OfflineDownloadCallback(callback));
    }

    // Returns an empty string when the metadata cannot be parsed.
    public static String decodeRegionName(byte[] metadata) {
        try {
            String data = new String(metadata, metadataCharset);
            // A payload without this key makes get return null, and the getAsString call that
            // follows throws; the catch below turns that into "".
            String regionName = new com.google.gson.Gson().fromJson(data, JsonObject.class).get("FIELD_REGION_NAME").getAsString();
            return regionName != null ? regionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * For example, "Lobby" becomes the UTF-8 bytes of {"FIELD_REGION_NAME":"Lobby"}. On failure
     * this logs and returns null, which encodeMetadata passes on unchanged.
     */
    private static byte[] toMetadataBytes(String regionName) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("FIELD_REGION_NAME", regionName);
            String json = jsonObject.toString();
            return json.getBytes(metadataCharset);
        } catch (Exception e) {
            Plog.e("Failed to encode metadata: " + e);
            return null;
        }
    }
}
