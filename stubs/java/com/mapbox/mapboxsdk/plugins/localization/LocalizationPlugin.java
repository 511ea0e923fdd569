// Stand-in for MapLibre's localization plugin (org.maplibre.gl:android-plugin-localization-v9 is not served here).
package com.mapbox.mapboxsdk.plugins.localization;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Stand-in for MapLibre's localization plugin (its artifact is not served here). The SDK only uses
 * it as the receiver of its own label-language extension, which works on the style directly.
 */
public class LocalizationPlugin {

    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private final Style style;

    public LocalizationPlugin(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }
}
