/*
 * Robolectric shadows that let MapLibre's MapView, MapboxMap and Projection run with no native
 * side. The view's lifecycle calls do nothing, and getMapAsync builds one MapboxMap reflectively
 * and hands it straight to the callback. The map's shadow holds the zoom limits and a
 * CameraPosition, which camera updates replace immediately. Its Projection is created once and
 * linked to that shadow, so every screen conversion reads the current camera. Frame, style and
 * camera callbacks all run synchronously inside the call that triggers them.
 */
package com.brabevel.engine;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Constructor;

/**
 * Stand-in for MapLibre's renderer (its native library cannot load here): the view draws nothing;
 * its map has no style, moves its camera at once to where an update asks, and projects between
 * coordinates and a 1080 x 1920 px screen in plain Web Mercator (512 px tiles, no bearing or tilt).
 */
@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends ShadowViewGroup {
    /**
     * Built on the first getMapAsync and then reused, so every callback gets the same map and so
     * the same camera state.
     */
    private MapboxMap map;

    @Implementation protected void initialize(Context context, MapboxMapOptions options) { }
    @Implementation protected void onCreate(Bundle savedInstanceState) { }
    @Implementation protected void onSaveInstanceState(Bundle outState) { }
    @Implementation protected void onStart() { }
    @Implementation protected void onResume() { }
    @Implementation protected void onPause() { }
    @Implementation protected void onStop() { }
    @Implementation protected void onDestroy() { }
    @Implementation protected void onLowMemory() { }

    /** Nothing is drawn, so every frame is done at once. */
    @Implementation protected void addOnDidFinishRenderingFrameListener(MapView.OnDidFinishRenderingFrameListener listener) { listener.onDidFinishRenderingFrame(true); }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) throws Exception {
        if (map == null) {
            Constructor<?> constructor = MapboxMap.class.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            // Calls the first declared constructor with null for every parameter; this works only
            // while none of its parameters is a primitive, since a primitive cannot take null.
            map = (MapboxMap) constructor.newInstance(new Object[constructor.getParameterCount()]);
        }
        callback.onMapReady(map);
    }

    /** The map without its native side: zoom limits and the camera are kept here. */
    @Implements(value = MapboxMap.class, isInAndroidSdk = false)
    public static class ShadowMapboxMap {
        /**
         * The MapboxMap this shadow belongs to, which CameraUpdate.getCameraPosition needs to
         * compute the new position.
         */
        @RealObject private MapboxMap realMap;
        private double minZoom = 0.0;
        private double maxZoom = 25.5;
        /**
         * Starts at latitude 0, longitude 0 and zoom 0 until a camera update replaces it.
         */
        private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0.0, 0.0)).zoom(0.0).build();
        private Projection projection;

        @Implementation protected void setMinZoomPreference(double zoom) { minZoom = zoom; }
        @Implementation protected void setMaxZoomPreference(double zoom) { maxZoom = zoom; }
        @Implementation protected double getMinZoomLevel() { return minZoom; }
        @Implementation protected double getMaxZoomLevel() { return maxZoom; }
        @Implementation protected void addOnMoveListener(MapboxMap.OnMoveListener listener) { }
        @Implementation protected void addOnCameraMoveStartedListener(MapboxMap.OnCameraMoveStartedListener listener) { }
        /** An empty style (no sources, no layers) is loaded at once; getStyle still answers none. */
        @Implementation
        protected void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) throws Exception {
            Constructor<Style> constructor = Style.class.getDeclaredConstructor(Style.Builder.class, Class.forName("com.mapbox.mapboxsdk.maps.NativeMap"));
            constructor.setAccessible(true);
            // Uses Style's non-public (Style.Builder, NativeMap) constructor with a null native
            // map; the style is passed only to the callback and is not kept.
            callback.onStyleLoaded(constructor.newInstance(builder, null));
        }
        @Implementation protected Style getStyle() { return null; }
        @Implementation protected CameraPosition getCameraPosition() { return camera; }

        @Implementation
        protected Projection getProjection() throws Exception {
            if (projection == null) {
                Constructor<?> constructor = Projection.class.getDeclaredConstructor(Class.forName("com.mapbox.mapboxsdk.maps.NativeMap"), MapView.class);
                constructor.setAccessible(true);
                projection = (Projection) constructor.newInstance(null, null);
                // Links the projection's shadow to this map's shadow; without this link
                // ShadowProjection.map stays null and every conversion fails.
                Shadow.<ShadowProjection>extract(projection).map = this;
            }
            return projection;
        }

        /** The bounds' centre, at the zoom that fits their longitude span in a 256-pixel world tile. */
        @Implementation
        protected CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding, double bearing, double tilt) {
            // A longitude span of 0.01 degrees gives log2(1080 * 360 / (512 * 0.01)) =
            // log2(75937.5), about 16.21, so the span fills the 1080 px width. The 1e-9 floor
            // keeps a single-point bounds from dividing by zero, and the result is then clamped to
            // the zoom limits.
            double zoom = Math.log(ShadowProjection.WIDTH * 360.0 / (ShadowProjection.TILE * Math.max(bounds.getLongitudeSpan(), 1e-9))) / Math.log(2);
            return new CameraPosition.Builder().target(bounds.getCenter()).zoom(Math.min(Math.max(zoom, minZoom), maxZoom))
                .bearing(bearing).tilt(tilt).build();
        }

        private void move(CameraUpdate update, MapboxMap.CancelableCallback callback) {
            CameraPosition position = update.getCameraPosition(realMap);
            // A null position from the update leaves the camera unchanged; the callback then
            // finishes before the method returns.
            if (position != null) camera = position;
            if (callback != null) callback.onFinish();
        }

        /**
         * All four camera calls jump straight to the target through move.
         */
        @Implementation protected void moveCamera(CameraUpdate update, MapboxMap.CancelableCallback callback) { move(update, callback); }
        @Implementation protected void animateCamera(CameraUpdate update, MapboxMap.CancelableCallback callback) { move(update, callback); }
        @Implementation protected void animateCamera(CameraUpdate update, int durationMs, MapboxMap.CancelableCallback callback) { move(update, callback); }
        @Implementation protected void easeCamera(CameraUpdate update, MapboxMap.CancelableCallback callback) { move(update, callback); }
    }

    /** Web Mercator around the map's camera target, on the stand-in's screen. */
    @Implements(value = Projection.class, isInAndroidSdk = false)
    public static class ShadowProjection {
        /**
         * Screen size in pixels, and the tile size that sets the world's width: 512 px at zoom 0,
         * doubling with each zoom level.
         */
        static final double WIDTH = 1080;
        static final double HEIGHT = 1920;
        static final double TILE = 512;
        /**
         * Equatorial circumference from the WGS84 equatorial radius, about 40 075 017 m.
         */
        private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137.0;
        /**
         * Set by ShadowMapboxMap.getProjection; a Projection obtained any other way has no map.
         */
        ShadowMapboxMap map;

        /**
         * World width in pixels at the camera's zoom: 512 at zoom 0 and 1024 at zoom 1, with
         * fractional zooms in between.
         */
        private double world() { return TILE * Math.pow(2, map.camera.zoom); }
        private double x(double lon) { return (lon + 180) / 360 * world(); }
        /**
         * x grows from 0 at longitude -180 to world() at 180. y is 0 at the top edge (about 85.05
         * degrees north), world()/2 at the equator, and unbounded at the poles.
         */
        private double y(double lat) {
            double r = Math.toRadians(lat);
            return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * world();
        }
        /**
         * lon and lat invert x and y at the same zoom.
         */
        private double lon(double x) { return x / world() * 360 - 180; }
        private double lat(double y) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world())))); }

        @Implementation
        protected PointF toScreenLocation(LatLng location) {
            LatLng centre = map.camera.target;
            // The camera target lands on the screen centre (540, 960), and other points are offset
            // by their Mercator pixel difference. At zoom 0 with the target at 0,0, longitude 90
            // lies 128 px right of centre, at x 668.
            return new PointF((float) (x(location.getLongitude()) - x(centre.getLongitude()) + WIDTH / 2),
                (float) (y(location.getLatitude()) - y(centre.getLatitude()) + HEIGHT / 2));
        }

        @Implementation
        protected LatLng fromScreenLocation(PointF point) {
            LatLng centre = map.camera.target;
            // Inverse of toScreenLocation: at zoom 0 around 0,0, the point (668, 960) gives
            // latitude 0, longitude 90.
            return new LatLng(lat(y(centre.getLatitude()) + point.y - HEIGHT / 2), lon(x(centre.getLongitude()) + point.x - WIDTH / 2));
        }

        @Implementation
        protected VisibleRegion getVisibleRegion(boolean ignorePadding) {
            // far is the top screen edge and near is the bottom. With no bearing or tilt the
            // corners are axis-aligned, so the bounds take north from the top-left corner, east
            // from the top-right, and south and west from the bottom-left.
            LatLng farLeft = fromScreenLocation(new PointF(0, 0));
            LatLng farRight = fromScreenLocation(new PointF((float) WIDTH, 0));
            LatLng nearLeft = fromScreenLocation(new PointF(0, (float) HEIGHT));
            LatLng nearRight = fromScreenLocation(new PointF((float) WIDTH, (float) HEIGHT));
            return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, LatLngBounds.from(farLeft.getLatitude(),
                farRight.getLongitude(), nearLeft.getLatitude(), nearLeft.getLongitude()));
        }

        /**
         * Answers the same region as getVisibleRegion(true).
         */
        @Implementation protected VisibleRegion getVisibleRegion() { return getVisibleRegion(true); }

        @Implementation
        protected double getMetersPerPixelAtLatitude(double latitude) {
            // The ground width of one pixel shrinks with cos(latitude). At zoom 0 on the equator
            // it is 40 075 017 / 512, about 78 272 m, and at latitude 60 it is half that.
            return Math.cos(Math.toRadians(latitude)) * EARTH_CIRCUMFERENCE / world();
        }
    }
}
