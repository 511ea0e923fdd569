/*
 * Draws map annotations in two ways: marker views handled by a MarkerViewManager, and GeoJSON
 * features shown through symbol layers, with one source and one layer per annotation layer.
 * featuresBySource keeps the features already pushed to each source, so every add or removal
 * resets the whole source from that list. Adding first moves to the UI thread through the
 * executor, then waits for the map with getMapAsync, and then either extends an existing source or
 * builds a new layer and source. Marker objects added before attachMapView are held in a set and
 * added to the view manager once it is created. Clearing removes every tracked source except the
 * shared default one, which is emptied instead.
 */
package com.brabevel;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.brabevel.core.geojson.Feature;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.map.helpers.PTRHashMap;
import com.brabevel.core.map.helpers.PTRHashSet;
import com.brabevel.core.map.models.MapboxLayerExtKt;
import com.brabevel.core.map.models.PTRMapLayer;
import com.brabevel.core.map.models.PTRMapMarker;
import com.brabevel.core.map.models.PTRMapViewAnnotationLayer;
import com.brabevel.core.map.models.PTRMapViewMarker;
import com.brabevel.core.map.views.PTRMapFragment;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.util.PointrExecutor;

import com.mapbox.mapboxsdk.style.sources.Source;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


/**
 * Class responsible for removing or adding annotation on map, using custom markerview or symbol layers.
 */
public final class MapAnnotationManager {
    /**
     * Maps each source id to the list of Mapbox features already sent to that source. Updates
     * append to this list and then reset the source from it, so the list must match what the style
     * shows.
     */
    private final PTRHashMap featuresBySource = new PTRHashMap();
    private final PointrExecutor executor = new PointrExecutor(String.valueOf(MapAnnotationManager.class));
    /**
     * Stays null until the map is attached, and becomes null again after onDestroy. While it is
     * null, marker calls only change the markers set.
     */
    private MarkerViewManager markerViewManager;
    /**
     * Holds the markers that are currently added. It is used to replay markers into the view
     * manager and to forward level and zoom changes.
     */
    private final PTRHashSet markers = new PTRHashSet();

    public static final PTRHashMap getFeaturesBySource(MapAnnotationManager manager) {
        return manager.featuresBySource;
    }

    public static void onAttachMapReady(MapAnnotationManager manager, MapView mapView, MapboxMap map) {
        createMarkerViewManager(manager, mapView, map);
    }

    public static final void removeSourceFor(Style style, MapAnnotationManager manager, String sourceId) {
        manager.removeSource(style, sourceId);
    }

    /**
     * Takes the marker out of the set before touching the view manager, so removal also works
     * before attachMapView has finished.
     */
    public final void removeMarker(PTRMapMarker ptrMapMarker) {
        this.markers.remove(ptrMapMarker);
        MarkerViewManager markerViewManager = this.markerViewManager;
        if (markerViewManager != null) {
            markerViewManager.removeMarker(ptrMapMarker.getMarkerView$app());
        }
    }

    /**
     * Runs on the UI thread, then waits for the map. The completion receives (true, source id) on
     * success or (false, reason) on any failure.
     */
    public final void addAnnotations(MapView mapView, List markers, PTRMapViewAnnotationLayer annotationLayer, Level level, Function2<Boolean, String, Unit> completion) {
        MapAnnotationManager manager = this;
        this.executor.runOnUiThread(() -> requestMapForAnnotations(mapView, manager, annotationLayer, markers, completion, level));
    }

    private static final void requestMapForAnnotations(MapView mapView, MapAnnotationManager manager, PTRMapViewAnnotationLayer annotationLayer, List markers, Function2<Boolean, String, Unit> completion, Level level) {
        mapView.getMapAsync(map -> addAnnotationsToMap(manager, annotationLayer, markers, completion, level, map));
    }

    /**
     * Removes every layer whose source id equals sourceName, then removes the source itself.
     * Layers go first so the source is no longer referenced by a layer when it is removed.
     * Failures are only logged.
     */
    private static final void removeLayersAndSource(Style style, String sourceName) {
        Iterable<Layer> layers = style.getLayers();
        for (Layer layer2 : layers) {
            if (Objects.equals(PTRMapLayer.Companion.getLayerSourceId$app(layer2), sourceName) && !style.removeLayer(layer2)) {
                Plog.w("Unable remove layer: " + layer2.getId());
            }
        }
        if (!style.removeSource(sourceName)) {
            Plog.w("Unable to remove source: " + sourceName);
        }
    }

    /**
     * The ids come from the annotation layer: the identifier "shops" gives source
     * "source_shops_ptr" and layer "symbol_shops_ptr". A null layer uses the shared default ids.
     * If the layer already exists, the new features are appended to its source. If it does not
     * exist, a new layer and source are built, but only for a non-null annotation layer. Any
     * exception becomes a failed completion that carries its message, or "exception" when the
     * message is null.
     */
    private static final void addAnnotationsToMap(MapAnnotationManager manager, PTRMapViewAnnotationLayer annotationLayer, List markers, Function2<Boolean, String, Unit> completion, Level level, MapboxMap mapboxMap) {
        try {
            Style style = mapboxMap.getStyle();
            if (style == null) {
                completion.invoke(Boolean.FALSE, "map style not available");
                return;
            }
            // The default layer is the style template for new layers. It is required even when
            // only appending, so a missing template fails both paths.
            SymbolLayer defaultLayer = PTRMapFragment.Companion.getDefaultLayerForSelection$app();
            if (defaultLayer == null) {
                completion.invoke(Boolean.FALSE, "default layer not available");
                return;
            }
            String sourceId;
            if (annotationLayer != null) {
                sourceId = "source_" + annotationLayer.getIdentifier() + "_ptr";
            } else {
                sourceId = "source_annotations_ptr";
            }
            String layerId;
            if (annotationLayer != null) {
                layerId = "symbol_" + annotationLayer.getIdentifier() + "_ptr";
            } else {
                layerId = "symbol_annotations_ptr";
            }
            // Whether the layer exists decides the path. An existing layer must come with its
            // GeoJSON source, or the call fails without changing anything.
            if ((SymbolLayer) style.getLayer(layerId) != null) {
                GeoJsonSource source = (GeoJsonSource) style.getSource(sourceId);
                if (source == null) {
                    String message = "source with id " + sourceId + " is not available";
                    completion.invoke(Boolean.FALSE, message);
                    return;
                }
                // Only the shared default layer is made visible again on each append. Layers for
                // named annotation layers keep their visibility.
                if (annotationLayer == null) {
                    defaultLayer.setProperties(PropertyFactory.visibility("visible"));
                }
                // New features are added to the previous ones, not put in their place. For
                // example, 3 tracked features plus 2 new markers reset the source to 5 features.
                ArrayList features = (ArrayList) manager.featuresBySource.get(sourceId);
                if (features == null) {
                    features = new ArrayList();
                }
                ArrayList newFeatures = new ArrayList();
                for (Object marker : markers) {
                    Feature feature = (PTRMapViewMarker) marker;
                    // Each marker is tagged with the layer id even when it has no Mapbox feature.
                    // A marker without a feature is tagged but never drawn.
                    feature.setLayerInternalIdentifier$app(layerId);
                    com.mapbox.geojson.Feature mapboxFeature = feature.getMapboxFeature$app();
                    if (mapboxFeature != null) {
                        newFeatures.add(mapboxFeature);
                    }
                }
                features.addAll(newFeatures);
                manager.featuresBySource.put(sourceId, features);
                source.setGeoJson(FeatureCollection.fromFeatures(features));
                completion.invoke(Boolean.TRUE, source.getId());
            } else if (annotationLayer != null) {
                SymbolLayer symbolLayer = new SymbolLayer(layerId, sourceId);
                // TRUE if any marker allows overlap, else FALSE if any marker forbids it, else null
                Boolean allowOverlap = null;
                for (Object marker : markers) {
                    if (Boolean.TRUE.equals(((PTRMapViewMarker) marker).getShouldAllowOverlap())) {
                        allowOverlap = Boolean.TRUE;
                        break;
                    }
                }
                if (allowOverlap == null) {
                    for (Object marker : markers) {
                        if (Boolean.FALSE.equals(((PTRMapViewMarker) marker).getShouldAllowOverlap())) {
                            allowOverlap = Boolean.FALSE;
                            break;
                        }
                    }
                }
                // Uses the annotation layer's icon, colour and text. Every other property is
                // copied from the default layer.
                SymbolLayer configuredLayer = configureSymbolLayer(style, defaultLayer, symbolLayer, allowOverlap, annotationLayer.getIdentifier(), annotationLayer.getIcon(),
                        annotationLayer.getColor(), annotationLayer.getText());
                // The level is applied only when one is given. Otherwise the layer has no level
                // set here.
                if (level != null) {
                    MapboxLayerExtKt.updateLevel(configuredLayer, level);
                }
                style.addLayer(configuredLayer);
                // Any list already tracked under this source id is kept and extended, in the same
                // way as on the append path.
                ArrayList features = (ArrayList) manager.featuresBySource.get(sourceId);
                if (features == null) {
                    features = new ArrayList();
                }
                ArrayList newFeatures = new ArrayList();
                for (Object marker : markers) {
                    Feature feature = (PTRMapViewMarker) marker;
                    feature.setLayerInternalIdentifier$app(layerId);
                    com.mapbox.geojson.Feature mapboxFeature = feature.getMapboxFeature$app();
                    if (mapboxFeature != null) {
                        newFeatures.add(mapboxFeature);
                    }
                }
                features.addAll(newFeatures);
                manager.featuresBySource.put(sourceId, features);
                // The source is created already holding the full feature list, so no second
                // setGeoJson call is needed.
                style.addSource(new GeoJsonSource(sourceId, FeatureCollection.fromFeatures(features)));
                completion.invoke(Boolean.TRUE, sourceId);
            } else {
                // A null annotation layer whose default layer is missing from the style ends here,
                // because this method never creates the default layer.
                completion.invoke(Boolean.FALSE, "layer with id " + layerId + " is not available");
            }
        } catch (Exception e) {
            Plog.e("Error while adding annotation: " + e.getLocalizedMessage());
            String message = e.getMessage();
            completion.invoke(Boolean.FALSE, message == null ? "exception" : message);
        }
    }

    /**
     * The marker view manager is built only after the map is ready, not when this is called.
     */
    public final void attachMapView(MapView mapView) {
        mapView.getMapAsync(map -> onAttachMapReady(this, mapView, map));
    }

    /**
     * Only the first call creates the manager. Later calls ignore their mapView and map. Markers
     * gathered before this point are then added to the new manager.
     */
    private static final void createMarkerViewManager(MapAnnotationManager manager, MapView mapView, MapboxMap mapboxMap) {
        if (manager.markerViewManager == null) {
            manager.markerViewManager = new MarkerViewManager(mapView, mapboxMap);
            MarkerViewManager created = manager.markerViewManager;
            manager.markers.forEach(marker -> {
                created.addMarker(((PTRMapMarker) marker).getMarkerView$app());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Removing first means a marker that is added twice still has only one view. The set entry is
     * kept even without a manager, so the marker is replayed later.
     */
    public final void addMarker(PTRMapMarker ptrMarkerView) {
        removeMarker(ptrMarkerView);
        MarkerViewManager markerViewManager2 = this.markerViewManager;
        if (markerViewManager2 != null) {
            markerViewManager2.addMarker(ptrMarkerView.getMarkerView$app());
        }
        this.markers.add(ptrMarkerView);
    }

    /**
     * Forwards the level to every tracked marker. Features in GeoJSON sources are not changed
     * here.
     */
    public final void applyLevel(Level level) {
        this.markers.forEach(marker -> {
            ((PTRMapMarker) marker).setMapLevel$app(level);
            return Unit.INSTANCE;
        });
    }

    /**
     * Passes the zoom to every tracked marker so each one can rescale its own view.
     */
    public final void updateMarkerScale(double zoom) {
        this.markers.forEach(marker -> {
            ((PTRMapMarker) marker).handleZoomChange$app(zoom);
            return Unit.INSTANCE;
        });
    }

    /**
     * Builds a symbol layer that looks like the default layer, but with its own icon, text colour,
     * overlap rule and text. The icon is stored in the style as id + "-image", for example
     * "shops-image", and only if no image with that name exists yet. A later, different icon for
     * the same id is therefore ignored. Icon properties are set only when an icon is given.
     */
    private static SymbolLayer configureSymbolLayer(Style style, SymbolLayer mDefaultLayer, SymbolLayer symbolLayer, Boolean allowOverlap, String id, Drawable icon, int textColor, String text) {
        if (icon != null) {
            if (style.getImage(id + "-image") == null) {
                style.addImage(id + "-image", icon);
            }
            // A null overlap value means no marker set one, so the default layer's setting is
            // used.
            PropertyValue<Boolean> iconAllowOverlap = allowOverlap != null ? PropertyFactory.iconAllowOverlap(allowOverlap) : mDefaultLayer.getIconAllowOverlap();
            symbolLayer.setProperties(PropertyFactory.iconImage(id + "-image"), mDefaultLayer.getIconPadding(), mDefaultLayer.getIconAnchor(), iconAllowOverlap, mDefaultLayer.getIconOffset(), mDefaultLayer.getIconOpacity(), mDefaultLayer.getIconPitchAlignment(), mDefaultLayer.getIconRotate(), mDefaultLayer.getIconRotationAlignment(), mDefaultLayer.getIconSize(), mDefaultLayer.getIconTextFit(), mDefaultLayer.getIconTextFitPadding(), mDefaultLayer.getIconTranslate(), mDefaultLayer.getIconTranslateAnchor(), mDefaultLayer.getIconTranslate(), mDefaultLayer.getIconKeepUpright());
        }
        PropertyValue<Boolean> textAllowOverlap = allowOverlap != null ? PropertyFactory.textAllowOverlap(allowOverlap) : mDefaultLayer.getTextAllowOverlap();
        // Without a text of its own, the label comes from the feature's "name" property
        symbolLayer.setProperties(PropertyFactory.textAllowOverlap(allowOverlap), textAllowOverlap, PropertyFactory.textColor(textColor), mDefaultLayer.getTextFont(), mDefaultLayer.getTextJustify(), mDefaultLayer.getTextLetterSpacing(), mDefaultLayer.getTextLineHeight(), mDefaultLayer.getTextTranslate(), mDefaultLayer.getTextTransform(), mDefaultLayer.getTextTranslateAnchor(), mDefaultLayer.getTextVariableAnchor(), mDefaultLayer.getTextWritingMode(),
                text != null && !text.trim().isEmpty() ? PropertyFactory.textField(text) : PropertyFactory.textField(Expression.get("name")));
        return symbolLayer;
    }

    /**
     * The action runs after removal finishes, or straight away if the map has no style.
     */
    public final void removeMarkers(MapView mapView, List ptrMapViewMarkers, Function0 action) {
        MapAnnotationManager manager = this;
        mapView.getMapAsync(map -> removeMarkersOnMapReady(manager, action, ptrMapViewMarkers, map));
    }

    /**
     * Without a style, the action still runs but no tracked features change. Otherwise removal is
     * posted to the UI thread.
     */
    private static final void removeMarkersOnMapReady(MapAnnotationManager manager, Function0 action, List ptrMapViewMarkers, MapboxMap mapboxMap) {
        Style style = mapboxMap.getStyle();
        if (style == null) {
            if (action != null) {
                action.invoke();
            }
            return;
        }
        manager.executor.runOnUiThread(() -> removeMarkersFromSources(ptrMapViewMarkers, action, manager, style));
    }

    /**
     * Removes all tracked annotation sources once the map is ready, then runs the action.
     */
    public final void clearAnnotations(MapView mapView, Function0 action) {
        mapView.getMapAsync(map -> onClearMapReady(this, action, map));
    }

    private static final void onClearMapReady(MapAnnotationManager manager, Function0 action, MapboxMap mapboxMap) {
        Style style = mapboxMap.getStyle();
        // As with marker removal, the action still runs without a style.
        if (style == null) {
            if (action != null) {
                action.invoke();
            }
            return;
        }
        manager.executor.runOnUiThread(() -> removeAllAnnotationLayers(manager, action, style));
    }

    /**
     * Each named source has its layers and source removal queued on the UI thread. The default
     * source stays in the style and is only emptied. After the loop, all tracking is dropped and
     * the action runs.
     */
    private static final void removeAllAnnotationLayers(MapAnnotationManager manager, Function0 action, Style style) {
        manager.featuresBySource.forEach((sourceName, features) -> {
            manager.removeSource(style, (String) sourceName);
            // The default source is never removed, so its features are cleared by setting an empty
            // collection.
            if (Objects.equals(sourceName, "source_annotations_ptr") && style.getSource("source_annotations_ptr") instanceof GeoJsonSource) {
                ((GeoJsonSource) style.getSource("source_annotations_ptr")).setGeoJson(FeatureCollection.fromFeatures(new ArrayList<com.mapbox.geojson.Feature>()));
            }
            return Unit.INSTANCE;
        });
        // Clearing happens after the loop so the map is not changed while forEach is still walking
        // it.
        manager.featuresBySource.clear();
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * The shared default source is protected here, so every removal path that goes through this
     * method leaves it in the style.
     */
    private final void removeSource(Style style, String sourceName) {
        if (Objects.equals(sourceName, "source_annotations_ptr")) {
            Plog.i("Default layer and source for annotations cannot be removed");
            return;
        }
        this.executor.runOnUiThread(() -> removeLayersAndSource(style, sourceName));
    }

    /**
     * Destroys the marker view manager and forgets all markers and features. Markers added after
     * this are only held in the set until attachMapView runs again.
     */
    public final void onDestroy() {
        MarkerViewManager markerViewManager2 = this.markerViewManager;
        if (markerViewManager2 != null) {
            markerViewManager2.onDestroy();
        }
        this.markers.clear();
        this.markerViewManager = null;
        this.featuresBySource.clear();
    }

    /**
     * For each marker id, every tracked source is checked for features whose "fid" property equals
     * that id. A source is reset only when something was removed from it. For example, 2 markers
     * and 3 sources give 6 checks. The action runs once at the end.
     */
    private static final void removeMarkersFromSources(List ptrMapViewMarkers, Function0 action, MapAnnotationManager manager, Style style) {
        for (Object marker : ptrMapViewMarkers) {
            String markerId = ((PTRMapViewMarker) marker).getId();
            manager.featuresBySource.forEach((sourceId, features) -> {
                ArrayList<?> list = (ArrayList<?>) features;
                boolean removed = list.removeIf(item -> markerId.equals(((com.mapbox.geojson.Feature) item).getStringProperty("fid")));
                Source source = style.getSource((String) sourceId);
                if (removed && source instanceof GeoJsonSource) {
                    ((GeoJsonSource) source).setGeoJson(FeatureCollection.fromFeatures((List<com.mapbox.geojson.Feature>) list));
                }
                return Unit.INSTANCE;
            });
        }
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Gives outside callers a public way to reach the private removal step.
     */
    public static void runRemoveMarkersFromSources(List ptrMapViewMarkers, Function0 action, MapAnnotationManager manager, Style style) {
        removeMarkersFromSources(ptrMapViewMarkers, action, manager, style);
    }

    /**
     * Gives outside callers a public way to reach the private clear-all step.
     */
    public static void runRemoveAllAnnotationLayers(MapAnnotationManager manager, Function0 action, Style style) {
        removeAllAnnotationLayers(manager, action, style);
    }

    /**
     * Gives outside callers a public way to reach the map-ready clear handler.
     */
    public static void runOnClearMapReady(MapAnnotationManager manager, Function0 action, MapboxMap map) {
        onClearMapReady(manager, action, map);
    }

    /**
     * Gives outside callers a public way to remove a source and its layers directly, without the
     * executor and without the default-source check.
     */
    public static void runRemoveLayersAndSource(Style style, String sourceName) {
        removeLayersAndSource(style, sourceName);
    }
}
