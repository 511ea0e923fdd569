// Stand-in for MapLibre's marker-view plugin (org.maplibre.gl:android-plugin-markerview-v9 is not served here).
package com.mapbox.mapboxsdk.plugins.markerview;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MapLibre's marker-view plugin manager: adds marker views on top of the map view and
 * moves them after every camera move.
 */
public class MarkerViewManager implements MapboxMap.OnCameraMoveListener {

    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private final List<MarkerView> markers = new ArrayList<>();
    private boolean listening;

    public MarkerViewManager(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    public void addMarker(MarkerView markerView) {
        if (markers.contains(markerView)) {
            return;
        }
        if (!listening) {
            // Marker views are repositioned only on camera-move events here, whereas MapLibre's
            // manager repositions them after every rendered frame.
            mapboxMap.addOnCameraMoveListener(this);
            listening = true;
        }
        markerView.setProjection(mapboxMap.getProjection());
        mapView.addView(markerView.getView());
        markers.add(markerView);
        markerView.update();
    }

    public void removeMarker(MarkerView markerView) {
        if (!markers.remove(markerView)) {
            return;
        }
        mapView.removeView(markerView.getView());
    }

    public void onDestroy() {
        for (MarkerView markerView : new ArrayList<>(markers)) {
            removeMarker(markerView);
        }
        if (listening) {
            mapboxMap.removeOnCameraMoveListener(this);
            listening = false;
        }
    }

    @Override
    public void onCameraMove() {
        for (MarkerView markerView : markers) {
            markerView.update();
        }
    }
}
