/*
 * Inflates the fragment_map layout and holds typed references to its CoordinatorLayout root and to
 * the one map view that layout must contain. The constructor is private, so inflate is the only
 * way to build an instance. inflate throws rather than return a binding with a missing view.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;
import com.galnotro.forumevents.R;

public final class FragmentMapBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final MapView mapView;

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static FragmentMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(com.galnotro.forumevents.R.layout.fragment_map, parent, false);
    int id = R.id.pointrMapView;
    // findChildViewById yields null when no descendant has the id. If a view with the id exists
    // but has another class, the cast throws ClassCastException instead.
    MapView mapView = (MapView) ViewBindings.findChildViewById(root, id);
    if (mapView == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentMapBinding((CoordinatorLayout) root, mapView);
  }

  private FragmentMapBinding(CoordinatorLayout rootView,
      MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
