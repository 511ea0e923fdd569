/*
 * Holds the eight views of the Maps tab layout as public final fields, so callers reach them
 * without further lookups. The root FrameLayout doubles as the ViewBinding root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.galnotro.forumevents.ui.sections.maps.PointrProgressSpinner;

/**
 * The Maps tab's view binding (layout indoor_maps_fragment_layout), written from its one caller,
 * BraviVanFragment, which looks the views up and builds it.
 */
public final class IndoorMapsFragmentLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView closeButton;
    public final FrameLayout fragmentContainer;
    public final FrameLayout locationPermissionInfoView;
    public final AppCompatButton nextButtonLocationPermission;
    public final AppCompatButton notnowButtonLocationPermission;
    public final PointrProgressSpinner progressSpinner;
    public final TextView textViewStatus;

    /**
     * Stores each argument as given. fragmentContainer and locationPermissionInfoView share a
     * type, as do the next and not-now buttons, so swapping either pair of arguments compiles but
     * binds the wrong views.
     */
    public IndoorMapsFragmentLayoutBinding(FrameLayout rootView, ImageView closeButton, FrameLayout fragmentContainer,
            FrameLayout locationPermissionInfoView, AppCompatButton nextButtonLocationPermission,
            AppCompatButton notnowButtonLocationPermission, PointrProgressSpinner progressSpinner, TextView textViewStatus) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.fragmentContainer = fragmentContainer;
        this.locationPermissionInfoView = locationPermissionInfoView;
        this.nextButtonLocationPermission = nextButtonLocationPermission;
        this.notnowButtonLocationPermission = notnowButtonLocationPermission;
        this.progressSpinner = progressSpinner;
        this.textViewStatus = textViewStatus;
    }

    /**
     * Returns the same FrameLayout held in rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
