// Stand-in for MapLibre's marker-view plugin (org.maplibre.gl:android-plugin-markerview-v9 is not served here).
package com.mapbox.mapboxsdk.plugins.markerview;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Projection;

/**
 * Stand-in for MapLibre's marker-view plugin (its artifact is not served here): an Android view
 * pinned to a coordinate, moved over the map whenever the camera moves.
 */
public class MarkerView {

    /** Lets the owner adjust the on-screen point the view's centre is placed at. */
    public interface OnPositionUpdateListener {
        PointF onUpdate(PointF pointF);
    }

    private final View view;
    private LatLng latLng;
    private Projection projection;
    private OnPositionUpdateListener onPositionUpdateListener;

    public MarkerView(LatLng latLng, View view) {
        this.latLng = latLng;
        this.view = view;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
        update();
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public View getView() {
        return view;
    }

    public void setOnPositionUpdateListener(OnPositionUpdateListener onPositionUpdateListener) {
        this.onPositionUpdateListener = onPositionUpdateListener;
    }

    void setProjection(Projection projection) {
        this.projection = projection;
    }

    /** Places the view's centre on the marker's screen point. */
    public void update() {
        if (projection == null || latLng == null) {
            return;
        }
        PointF point = projection.toScreenLocation(latLng);
        if (onPositionUpdateListener != null) {
            PointF adjusted = onPositionUpdateListener.onUpdate(point);
            if (adjusted != null) {
                point = adjusted;
            }
        }
        view.setX(point.x - view.getMeasuredWidth() / 2f);
        view.setY(point.y - view.getMeasuredHeight() / 2f);
    }
}
