/*
 * Connects the position manager's fixes to the map's location component, acting as both its
 * location engine and its compass engine, and draws extra blue-dot visuals. Fixes arrive in
 * onPositionManagerCalculatedLocation and move to the UI thread. handleLocationUpdate then either
 * reports a loss, or redraws the bearing cone, notifies the location and compass listeners, tags
 * the location feature and stores the fix through updateLocation. The constructor sets up the
 * component, feature and layers only when the map, style and context are all available.
 */
package com.brabevel;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.location.CompassEngine;
import com.mapbox.mapboxsdk.location.CompassListener;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback;
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest;
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.PositionManager;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.map.models.PTRTheme;
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration;
import com.brabevel.core.map.views.PTRMapFragment;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.core.positioning.model.PositioningTypes;
import com.brabevel.core.util.PTRAdvertiserImpl;
import com.brabevel.core.util.PointrExecutor;
import com.brabevel.core.util.Utils;
import com.brabevel.core.util.internal.PTRAdvertiserExtKt;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves as the component's location engine, its compass engine and the pulse
 * animator's update listener.
 */
public final class BlueDotLocationEngine implements PositionManager.Listener, LocationEngine, CompassEngine, ValueAnimator.AnimatorUpdateListener {
    /**
     * Last stored fix. It is null before the first valid fix and after a loss or an invalid fix,
     * and onLocationLost uses that null to report a loss only once.
     */
    private CalculatedLocation currentLocation;
    /**
     * The location feature held by the component's renderer, found by findLocationFeature; it
     * stays null when the constructor could not reach the map.
     */
    private Feature locationFeature;
    /**
     * Created only when pulse animation is enabled and every layer configureLayers needs exists;
     * otherwise null, which the request and remove methods check.
     */
    private ValueAnimator pulseAnimator;
    private SymbolLayer foregroundLayer;
    /**
     * Callbacks registered by the location component through requestLocationUpdates; they get each
     * fix in handleLocationUpdate or the failure message in onLocationLost.
     */
    private final PTRAdvertiserImpl<LocationEngineCallback> locationAdvertiser = new PTRAdvertiserImpl<>();
    private final PTRAdvertiserImpl<CompassListener> compassAdvertiser = new PTRAdvertiserImpl<>();
    /**
     * Used to move position updates onto the UI thread before they touch map layers and listeners.
     */
    private final PointrExecutor executor = new PointrExecutor(BlueDotLocationEngine.class.getName());
    /**
     * The fix stored before the current one; it is cleared together with the current fix when an
     * invalid fix arrives.
     */
    private CalculatedLocation previousLocation;
    /**
     * Weak, so this engine does not keep the widget fragment reachable; every use checks for a
     * cleared reference.
     */
    private final WeakReference<PTRMapWidgetFragment> mapWidgetRef;
    /**
     * Set by updateLocation when a first valid fix is stored, and cleared once by
     * handleLocationUpdate with compareAndSet, so the level focus runs on the following update
     * only.
     */
    private AtomicBoolean firstFixPending;
    private boolean pulseEnabled;
    /**
     * Cone angle and map scale of the last drawn bearing image. Both start at Double.MIN_VALUE, so
     * the first comparison always exceeds its threshold.
     */
    private double lastBearingAccuracy;
    private double lastMetersPerPixel;

    /**
     * Static entry point used by the UI-thread task posted in onPositionManagerCalculatedLocation.
     */
    public static void dispatchLocationUpdate(CalculatedLocation calculatedLocation, BlueDotLocationEngine blueDotLocationEngine) {
        handleLocationUpdate(calculatedLocation, blueDotLocationEngine);
    }

    public final CalculatedLocation getCurrentLocation() {
        return this.currentLocation;
    }

    @Override // com.mapbox.mapboxsdk.location.engine.LocationEngine
    public final void removeLocationUpdates(LocationEngineCallback callback) {
        this.locationAdvertiser.removeListener(callback);
        // The pulse is cancelled on every removal, whether or not other callbacks remain
        // registered.
        if (this.pulseAnimator != null) {
            this.pulseAnimator.cancel();
        }
    }

    @Override // com.mapbox.mapboxsdk.location.engine.LocationEngine
    public final void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback callback, Looper looper) {
        // The request and looper are ignored. The callback is only added to the advertiser, which
        // later notifies it from the UI thread in handleLocationUpdate. A pulse stopped by
        // removeLocationUpdates starts again here.
        this.locationAdvertiser.addListener(callback);
        if (this.pulseAnimator != null && !this.pulseAnimator.isStarted()) {
            this.pulseAnimator.start();
        }
    }

    /**
     * Follows fragment, then map fragment, then its map reference. Any missing link yields null,
     * so callers must handle a map that is not ready or already released.
     */
    private final MapboxMap getMapboxMap() {
        Reference mapboxMap$app;
        PTRMapWidgetFragment pTRMapWidgetFragment = this.mapWidgetRef.get();
        if (pTRMapWidgetFragment != null) {
            PTRMapFragment mapFragment = pTRMapWidgetFragment.getMapFragment();
            if (mapFragment != null && (mapboxMap$app = mapFragment.getMapBoxMap$app()) != null) {
                return (MapboxMap) mapboxMap$app.get();
            }
            return null;
        }
        return null;
    }

    /**
     * Stores a new fix and notifies the widget fragment's listeners. An equal fix changes nothing.
     * An invalid fix clears both current and previous. Null, as passed by onLocationLost, shifts
     * the current fix into previous. Example: going from no fix to a valid fix A sets previous to
     * null and current to A, and arms firstFixPending.
     */
    public final void updateLocation(CalculatedLocation calculatedLocation) {
        if (Objects.equals(this.currentLocation, calculatedLocation)) {
            return;
        }
        // Arms the first-fix flag only on the change from no fix to a valid one.
        if (this.currentLocation == null && calculatedLocation != null && calculatedLocation.isGeoValid()) {
            this.firstFixPending.set(true);
        }
        if (calculatedLocation != null && !calculatedLocation.isGeoValid()) {
            this.previousLocation = null;
            this.currentLocation = null;
        } else {
            this.previousLocation = this.currentLocation;
            this.currentLocation = calculatedLocation;
        }
        // The notifier receives the value actually stored, which is null for an invalid fix rather
        // than the fix passed in.
        final CalculatedLocation calculatedLocation2 = this.currentLocation;
        PTRMapWidgetFragment pTRMapWidgetFragment2 = this.mapWidgetRef.get();
        if (pTRMapWidgetFragment2 != null) {
            pTRMapWidgetFragment2.advertise$app(new LocationUpdateNotifier(calculatedLocation2));
        }
    }

    @Override // com.mapbox.mapboxsdk.location.engine.LocationEngine
    public final void removeLocationUpdates(PendingIntent pendingIntent) {
        // PendingIntent delivery is not offered; only callback-based requests are served.
        Plog.v("Not implemented");
    }

    @Override // com.mapbox.mapboxsdk.location.engine.LocationEngine
    public final void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) {
        Plog.v("Not implemented");
    }

    /**
     * Reorders the location component's layers: the bearing cone goes below the background layer,
     * and the pulsing circle, recoloured with the theme color, goes below the accuracy layer. Each
     * missing layer ends the method and skips the later steps, including the pulse animator.
     */
    private final void configureLayers(Style style) {
        SymbolLayer symbolLayer = (SymbolLayer) style.getLayerAs("mapbox-location-bearing-layer");
        if (symbolLayer == null) {
            return;
        }
        // A layer is removed first so that it can be added again at another position in the style.
        style.removeLayer(symbolLayer);
        style.addLayerBelow(symbolLayer, "mapbox-location-background-layer");
        CircleLayer circleLayer = (CircleLayer) style.getLayerAs("mapbox-location-pulsing-circle-layer");
        if (circleLayer == null) {
            return;
        }
        style.removeLayer(circleLayer);
        circleLayer.setProperties(PropertyFactory.circleColor(PTRTheme.Companion.getDefaultThemeColor().getBaseColor()));
        style.addLayerBelow(circleLayer, "mapbox-location-accuracy-layer");
        if (!this.pulseEnabled) {
            return;
        }
        SymbolLayer symbolLayer2 = (SymbolLayer) style.getLayerAs("mapbox-location-foreground-layer");
        if (symbolLayer2 == null) {
            return;
        }
        this.foregroundLayer = symbolLayer2;
        // Runs from 0.8 to 1.0 over 1.5 seconds, repeating without end and reversing each cycle,
        // so onAnimationUpdate makes the foreground icon grow and shrink.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        this.pulseAnimator = ofFloat;
        if (ofFloat != null) {
            ofFloat.setDuration(1500L);
        }
        ValueAnimator valueAnimator = this.pulseAnimator;
        if (valueAnimator != null) {
            valueAnimator.setRepeatCount(-1);
        }
        ValueAnimator valueAnimator2 = this.pulseAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.setRepeatMode(2);
        }
        ValueAnimator valueAnimator3 = this.pulseAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.addUpdateListener(this);
        }
        ValueAnimator valueAnimator4 = this.pulseAnimator;
        if (valueAnimator4 != null) {
            valueAnimator4.start();
        }
    }

    // Reads the location feature out of the location component's internals so its properties can be set later.
    private final void findLocationFeature(MapboxMap mapboxMap) {
        // Reads three private fields of the location component's internals in turn. If a field
        // name is absent or access fails, the exception propagates unchanged through sneakyThrow
        // to the constructor.
        try {
            Field field = mapboxMap.getLocationComponent().getClass().getDeclaredField("locationLayerController");
            field.setAccessible(true);
            Object locationLayerController = field.get(mapboxMap.getLocationComponent());
            Field field2 = locationLayerController.getClass().getDeclaredField("locationLayerRenderer");
            field2.setAccessible(true);
            Object locationLayerRenderer = field2.get(locationLayerController);
            Field field3 = locationLayerRenderer.getClass().getDeclaredField("locationFeature");
            field3.setAccessible(true);
            Object feature = field3.get(locationLayerRenderer);
            // A value of another type leaves locationFeature null, so the feature property updates
            // in handleLocationUpdate and onLocationLost are skipped.
            this.locationFeature = feature instanceof Feature ? (Feature) feature : null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Activates the location component with this object as its location engine, then sets it as
     * compass engine, styled with the theme colors. Activation comes first because the later
     * component calls act on an activated component.
     */
    private final void activateLocationComponent2(Context context, MapboxMap mapboxMap, Style style) {
        LocationComponentOptions.Builder builder = LocationComponentOptions.builder(context);
        builder.pulseEnabled(this.pulseEnabled);
        builder.compassAnimationEnabled(Boolean.TRUE);
        builder.accuracyAnimationEnabled(true);
        builder.elevation(1.8f);
        builder.trackingAnimationDurationMultiplier(1.001f);
        builder.trackingMultiFingerMoveThreshold(0.0f);
        builder.trackingInitialMoveThreshold(0.0f);
        PTRTheme.Companion companion = PTRTheme.Companion;
        builder.accuracyColor(companion.getDefaultThemeColor().getBaseColor());
        builder.foregroundTintColor(companion.getDefaultThemeColor().getBaseColor());
        builder.backgroundTintColor(companion.getDefaultBackgroundColor().getV1000());
        LocationComponentOptions locationComponentOptionsBuilder = builder.build();
        LocationComponentActivationOptions.Builder builder2 = new LocationComponentActivationOptions.Builder(context, style);
        builder2.locationEngine(this);
        builder2.locationComponentOptions(locationComponentOptionsBuilder);
        LocationComponentActivationOptions build = builder2.build();
        mapboxMap.getLocationComponent().activateLocationComponent(build);
        mapboxMap.getLocationComponent().setCompassEngine(this);
        // These request values go to the component only. Delivery timing is set by
        // position-manager updates instead.
        LocationEngineRequest.Builder builder3 = new LocationEngineRequest.Builder(33L);
        builder3.setFastestInterval(10);
        builder3.setDisplacement(0.5f);
        LocationEngineRequest it = builder3.build();
        mapboxMap.getLocationComponent().setLocationEngineRequest(it);
        mapboxMap.getLocationComponent().setRenderMode(4);
        mapboxMap.getLocationComponent().setLocationComponentEnabled(true);
    }

    /**
     * Runs on the UI thread for each position-manager fix. Lost or invalid fixes go to
     * onLocationLost. The update right after a first valid fix is stored only focuses the current
     * level and starts the level selector's map load; it neither notifies listeners nor stores the
     * fix. Every other valid update redraws the bearing cone if needed, notifies location and
     * compass listeners, tags the feature and stores the fix.
     */
    private static final void handleLocationUpdate(CalculatedLocation location, BlueDotLocationEngine engine) {
        if (location.getState() == CalculatedLocation.LocationState.LOST) {
            engine.onLocationLost("Location is lost");
            return;
        }
        if (!location.isGeoValid()) {
            engine.onLocationLost("Location is not valid");
            return;
        }
        // compareAndSet lets exactly one update clear the flag, so this branch runs once per
        // change from no fix to a valid fix.
        if (engine.firstFixPending.compareAndSet(true, false)) {
            Plog.i("Location detected");
            PTRMapWidgetFragment pTRMapWidgetFragment = engine.mapWidgetRef.get();
            MapDataWorker mapFocusController = null;
            if (pTRMapWidgetFragment != null) {
                mapFocusController = pTRMapWidgetFragment.getMapDataWorker$app();
            }
            if (mapFocusController != null) {
                Level currentLevel = mapFocusController.getCurrentLevel();
                if (currentLevel != null) {
                    mapFocusController.showLevelOnMap(currentLevel);
                }
            }
            PTRMapWidgetFragment pTRMapWidgetFragment2 = engine.mapWidgetRef.get();
            if (pTRMapWidgetFragment2 != null) {
                PTRMapFragment mapFragment = pTRMapWidgetFragment2.getMapFragment();
                if (mapFragment != null) {
                    LevelViewModelFactory levelSelectorWorker$app = mapFragment.getLevelSelectorWorker$app();
                    if (levelSelectorWorker$app != null) {
                        levelSelectorWorker$app.attachMapLoadTask(pTRMapWidgetFragment2, pTRMapWidgetFragment2.getLevel(), location, null);
                    }
                }
            }
        } else {
            // Without both a heading and its accuracy, the cone cannot be sized, but the listeners
            // below are still notified.
            if (location.getHeading() == PositioningTypes.INVALID_FLOAT) {
                Plog.v("Heading is invalid. Skip update bearing accuracy image.");
            } else if (location.getHeadingAccuracy() == PositioningTypes.INVALID_FLOAT) {
                Plog.v("Heading accuracy is invalid. Skip update bearing accuracy image.");
            } else {
                MapboxMap mapboxMap = engine.getMapboxMap();
                if (mapboxMap != null) {
                    Style style = mapboxMap.getStyle();
                    if (style != null) {
                        double headingAccuracy = location.getHeadingAccuracy();
                        Utils.Companion companion = Utils.Companion;
                        // The cone width is twice the heading accuracy, one error on each side,
                        // mapped into the map's angle convention and clamped to 30..180 degrees.
                        // For example, a mapped value of 20 becomes 30, and one of 250 becomes
                        // 180.
                        double d = 2.0d * headingAccuracy;
                        double min = Math.min(Math.max(companion.mapAngleFromSDKToMaplibre$app(d), 30.0d), 180.0d);
                        // A redraw needs a change of more than 5 degrees or more than 0.1 meters
                        // per pixel. Because the start values are Double.MIN_VALUE and the angle
                        // is at least 30, the first eligible update always redraws.
                        boolean accuracyChanged = Math.abs(engine.lastBearingAccuracy - min) > 5.0d;
                        double metersPerPixelAtLatitude = mapboxMap.getProjection().getMetersPerPixelAtLatitude(location.getLat());
                        double abs = Math.abs(engine.lastMetersPerPixel - metersPerPixelAtLatitude);
                        boolean scaleChanged = abs > 0.1d;
                        // The bearing cone is only redrawn when its angle or the map scale changed noticeably.
                        if (!accuracyChanged && !scaleChanged) {
                            Plog.v("Difference is too small. Skip update bearing accuracy image.");
                        } else {
                            // Cached before drawing so that later updates compare against the
                            // values of this image.
                            engine.lastBearingAccuracy = min;
                            engine.lastMetersPerPixel = metersPerPixelAtLatitude;
                            // Canvas angles start at three o'clock and grow clockwise, so -90
                            // points up. Starting at -90 minus half the sweep centres the cone
                            // upward: a 60-degree cone starts at -120 before normalising and
                            // sweeps to -60.
                            double normalizeAngleInDegrees$app = companion.normalizeAngleInDegrees$app((-90) - (min / 2));
                            int dpToPx = companion.dpToPx(100);
                            Paint paint = new Paint();
                            float f = dpToPx;
                            // The gradient runs from the theme color at the centre to fully
                            // transparent at the edge of the 100 dp square, so the cone fades
                            // outward.
                            paint.setShader(new RadialGradient(f / 2.0f, f / 2.0f, f / 2.0f, PTRTheme.Companion.getDefaultThemeColor().getBaseColor(), 0, Shader.TileMode.CLAMP));
                            Bitmap iconImagePointerBitmap = Bitmap.createBitmap(dpToPx, dpToPx, Bitmap.Config.ARGB_8888);
                            new Canvas(iconImagePointerBitmap).drawArc(new RectF(0.0f, 0.0f, f, f), (float) normalizeAngleInDegrees$app, (float) min, true, paint);
                            // Adding under the same image id replaces the previous bearing icon in
                            // the style.
                            style.addImage("mapbox-location-bearing-icon", iconImagePointerBitmap);
                        }
                    }
                }
            }
            // Reached for every valid update outside the first-fix branch, whether or not the cone
            // was redrawn.
            PTRAdvertiserExtKt.advertise(engine.locationAdvertiser, (kotlin.jvm.functions.Function1) new LocationSuccessCallback(location));
            PTRAdvertiserExtKt.advertise(engine.compassAdvertiser, new CompassUpdateAction(location));
            // Tags the renderer's feature with the fix's site, building and level index;
            // onLocationLost removes the same three properties.
            Feature feature = engine.locationFeature;
            if (feature != null) {
                feature.addNumberProperty("sid", location.getLocation().getSiteIdentifier());
            }
            Feature feature2 = engine.locationFeature;
            if (feature2 != null) {
                feature2.addNumberProperty("bid", location.getLocation().getBuildingIdentifier());
            }
            Feature feature3 = engine.locationFeature;
            if (feature3 != null) {
                feature3.addNumberProperty("lvl", location.getLocation().getLevelIndex());
            }
            // Stored after the listeners ran, so getCurrentLocation still returns the prior fix
            // while they are notified.
            engine.updateLocation(location);
        }
    }

    /**
     * With no stored fix this returns at once, so repeated lost or invalid updates produce only
     * one report. Otherwise it fails the location listeners with the message, resets the compass
     * listeners, clears the feature tags, refocuses the current level and clears the stored fix.
     */
    private final void onLocationLost(String message) {
        if (this.currentLocation == null) {
            return;
        }
        Plog.i("Location lost: " + message);
        PTRAdvertiserExtKt.advertise(this.locationAdvertiser, (kotlin.jvm.functions.Function1) new LocationFailureNotifier(message));
        PTRAdvertiserExtKt.advertise(this.compassAdvertiser, ResetCompassListener.INSTANCE);
        Feature feature = this.locationFeature;
        if (feature != null) {
            feature.removeProperty("sid");
        }
        Feature feature2 = this.locationFeature;
        if (feature2 != null) {
            feature2.removeProperty("bid");
        }
        Feature feature3 = this.locationFeature;
        if (feature3 != null) {
            feature3.removeProperty("lvl");
        }
        if (this.currentLocation != null) {
            PTRMapWidgetFragment pTRMapWidgetFragment2 = this.mapWidgetRef.get();
            MapDataWorker mapDataWorker$app = pTRMapWidgetFragment2 != null ? pTRMapWidgetFragment2.getMapDataWorker$app() : null;
            if (mapDataWorker$app != null) {
                Level currentLevel = mapDataWorker$app.getCurrentLevel();
                if (currentLevel != null) {
                    mapDataWorker$app.showLevelOnMap(currentLevel);
                }
            }
        }
        // Passing null moves the lost fix into previousLocation and leaves currentLocation null,
        // which blocks further loss reports.
        updateLocation(null);
    }

    /**
     * When the map, style or context is missing, no component setup runs: no custom layers or
     * pulse are created and the feature stays unset. Later updates still pass through
     * handleLocationUpdate, which checks for these nulls.
     */
    public BlueDotLocationEngine(PTRMapWidgetFragment mapWidgetFragment) {
        Style style;
        Context context;
        // Assigned first because getMapboxMap reads it below.
        this.mapWidgetRef = new WeakReference<>(mapWidgetFragment);
        this.firstFixPending = new AtomicBoolean(false);
        PTRMapWidgetConfiguration widgetConfig$app = mapWidgetFragment.getWidgetConfig$app();
        this.pulseEnabled = widgetConfig$app != null ? widgetConfig$app.isBlueDotAnimationsEnabled() : false;
        MapboxMap mapboxMap2 = getMapboxMap();
        if (mapboxMap2 != null && (style = mapboxMap2.getStyle()) != null && (context = mapWidgetFragment.getContext()) != null) {
            // Order matters: activation creates the component's layers and renderer, which
            // findLocationFeature and configureLayers then look up.
            activateLocationComponent2(context, mapboxMap2, style);
            findLocationFeature(mapboxMap2);
            configureLayers(style);
        }
        this.lastBearingAccuracy = Double.MIN_VALUE;
        this.lastMetersPerPixel = Double.MIN_VALUE;
    }

    @Override // com.mapbox.mapboxsdk.location.CompassEngine
    public final void addCompassListener(CompassListener compassListener) {
        this.compassAdvertiser.addListener(compassListener);
    }

    public final CalculatedLocation getPreviousLocation() {
        return this.previousLocation;
    }

    public final void showLocationMarker() {
        PTRMapWidgetFragment pTRMapWidgetFragment = this.mapWidgetRef.get();
        if (pTRMapWidgetFragment != null) {
            // Sends the MapLevelChangeNotifier singleton to the fragment's listeners; nothing
            // happens once the fragment has been collected.
            pTRMapWidgetFragment.advertise$app(MapLevelChangeNotifier.INSTANCE);
        }
    }

    public final void hideLocationMarker() {
        PTRMapWidgetFragment pTRMapWidgetFragment = this.mapWidgetRef.get();
        if (pTRMapWidgetFragment != null) {
            // Sends the MapTrackingModeNotifier singleton to the fragment's listeners; nothing
            // happens once the fragment has been collected.
            pTRMapWidgetFragment.advertise$app(MapTrackingModeNotifier.INSTANCE);
        }
    }

    @Override // com.mapbox.mapboxsdk.location.CompassEngine
    public final int getLastAccuracySensorStatus() {
        // Returns 0 with no current fix, 1 when its heading accuracy is invalid and 3 otherwise.
        // It reads the position manager's current fix, not the stored currentLocation.
        Pointr pointr = Pointr.getPointr();
        PositionManager positionManager = pointr != null ? pointr.getPositionManager() : null;
        CalculatedLocation currentCalculatedLocation = positionManager != null ? positionManager.getCurrentCalculatedLocation() : null;
        if (currentCalculatedLocation != null) {
            return currentCalculatedLocation.getHeadingAccuracy() == PositioningTypes.INVALID_FLOAT ? 1 : 3;
        }
        return 0;
    }

    @Override // com.mapbox.mapboxsdk.location.CompassEngine
    public final float getLastHeading() {
        // Also reads the position manager directly and converts its heading into the map's angle
        // convention; it returns 0 when no fix exists.
        Pointr pointr = Pointr.getPointr();
        PositionManager positionManager = pointr != null ? pointr.getPositionManager() : null;
        CalculatedLocation currentCalculatedLocation = positionManager != null ? positionManager.getCurrentCalculatedLocation() : null;
        if (currentCalculatedLocation != null) {
            return (float) Utils.Companion.mapAngleFromSDKToMaplibre$app(currentCalculatedLocation.getHeading());
        }
        return 0.0f;
    }

    @Override // com.mapbox.mapboxsdk.location.engine.LocationEngine
    public final void getLastLocation(LocationEngineCallback callback) {
        PositionManager positionManager;
        // Fails the callback when no fix exists or the fix is invalid. Any fix that is found,
        // valid or not, is also sent through onPositionManagerCalculatedLocation so the stored
        // state and listeners follow it.
        Pointr pointr = Pointr.getPointr();
        CalculatedLocation calculatedLocation = null;
        if (pointr != null && (positionManager = pointr.getPositionManager()) != null) {
            calculatedLocation = positionManager.getCurrentCalculatedLocation();
        }
        if (calculatedLocation == null) {
            callback.onFailure(new RuntimeException("No location available"));
            return;
        }
        onPositionManagerCalculatedLocation(calculatedLocation);
        if (!calculatedLocation.isGeoValid()) {
            callback.onFailure(new RuntimeException("Location is not valid"));
        } else {
            callback.onSuccess(LocationEngineResult.create(calculatedLocation.toAndroidLocation()));
        }
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        Float f;
        // The animated 0.8..1.0 value sets both the icon size and the opacity of the foreground
        // layer; a non-Float value or a missing layer is ignored.
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue instanceof Float) {
            f = (Float) animatedValue;
        } else {
            f = null;
        }
        if (f == null) {
            return;
        }
        float floatValue = f.floatValue();
        Layer layer = this.foregroundLayer;
        if (layer != null) {
            layer.setProperties(PropertyFactory.iconSize(Float.valueOf(floatValue)), PropertyFactory.iconOpacity(Float.valueOf(floatValue)));
        }
    }

    @Override // com.brabevel.core.management.PositionManager.Listener
    public final void onPositionManagerCalculatedLocation(final CalculatedLocation calculatedLocation) {
        // Each fix is deferred to the UI thread through the executor, where handleLocationUpdate
        // touches map layers and listeners.
        this.executor.runOnUiThread(() -> dispatchLocationUpdate(calculatedLocation, this));
    }

    @Override // com.mapbox.mapboxsdk.location.CompassEngine
    public final void removeCompassListener(CompassListener compassListener) {
        this.compassAdvertiser.removeListener(compassListener);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
