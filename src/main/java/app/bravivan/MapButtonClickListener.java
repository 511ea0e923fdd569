/*
 * Handles clicks on the map's location controls for a BraviVanFragment; the action value given at
 * construction fixes the behavior. Actions 0 and 1 turn location tracking off. Any other value
 * turns tracking on and asks for at most one missing location or Bluetooth permission or service
 * per click. Every branch then calls refreshLocationState and then refreshControls, after tracking
 * has been set.
 */
package app.bravivan;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.brabevel.core.management.PermissionManager;
import com.brabevel.core.management.Pointr;
import com.galnotro.forumevents.ui.bottomnav.MainActivity;
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment;

public final class MapButtonClickListener implements View.OnClickListener {
    /**
     * Values 0 and 1 disable tracking; every other value enables it.
     */
    public final int action;
    public final BraviVanFragment fragment;

    public MapButtonClickListener(BraviVanFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BraviVanFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Tracking is changed before the refreshes so that they read the new setting.
                    fragment.setTrackingEnabled(false);
                    fragment.refreshLocationState();
                    fragment.refreshControls();
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.setTrackingEnabled(false);
                    fragment.refreshLocationState();
                    fragment.refreshControls();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.setTrackingEnabled(true);
                    Pointr pointr = Pointr.getPointr();
                    // Throws when there is no Pointr instance; the Pointr state is not checked
                    // here.
                    Intrinsics.checkNotNull(pointr);
                    FragmentActivity activity = fragment.getActivity();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    // Requests need a MainActivity host. With any other activity, or none,
                    // tracking is still enabled and only the refreshes run.
                    if (mainActivity != null) {
                        PermissionManager permissionManager = pointr.getPermissionManager();
                        if (permissionManager != null) {
                            // Ask for the first missing location or Bluetooth permission or service
                            if (!permissionManager.getHasLocationPermissionWhileInUse()) {
                                // Each click makes at most one request, in this priority order, so
                                // the next missing item is only asked for on a later click.
                                permissionManager.requestLocationPermissionForWhileInUse(mainActivity, 1);
                            } else if (!permissionManager.getHasBluetoothPermission()) {
                                permissionManager.requestBluetoothPermission(mainActivity, 3);
                            } else if (!permissionManager.isLocationServicesEnabled()) {
                                permissionManager.requestLocationService(mainActivity);
                            } else if (!permissionManager.isBluetoothServicesEnabled()
                                    && permissionManager.getHasBluetoothPermission()) {
                                permissionManager.requestBluetoothService();
                            }
                        }
                    }
                    // Runs whether or not a request was made.
                    fragment.refreshLocationState();
                    fragment.refreshControls();
                    return;
                }
        }
    }
}
