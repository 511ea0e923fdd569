package com.brabevel.core.management

import android.app.Activity
import android.bluetooth.BluetoothManager
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.management.interfaces.PointrManager

/**
 * Manager to handle the permissions required by the SDK to function.
 */
public interface PermissionManager : Advertiser<PermissionManager.Listener>, PointrManager {

    /**
     * Listener interface for [PermissionManager].
     */
    public interface Listener: PTRListener {
        /**
         * Event receipt when notification permission is granted.
         */
        public fun onNotificationPermissionGranted() {}

        /**
         * Event receipt when location permission is granted.
         *
         * @param state The state of the permission.
         */
        public fun onLocationPermissionGranted(state: LocationPermissionState) {}

        /**
         * Event receipt when bluetooth permission is granted.
         *
         * @param state The state of the permission.
         */
        public fun onBluetoothPermissionGranted(state: BluetoothPermissionState) {}

        /**
         * Event receipt when the user changes the state of the bluetooth.
         *
         * @param state The state after the change.
         */
        public fun onBluetoothServiceStateUpdate(state: BluetoothServiceState) {}

        /**
         * Event receipt when the user changes the state of the location services.
         *
         * @param isEnabled True: the services have been turned on. False: the services have been turned off.
         */
        public fun onLocationServiceStateUpdate(isEnabled: Boolean) {}
    }
    /**
     * Whether you should request the notification permission.
     */
    public var shouldRequestNotificationPermission: Boolean
    /**
     * Whether you should request location permission for always on.
     */
    public var shouldRequestLocationPermissionForAlways: Boolean
    /**
     * Whether you should request location permission for while in use.
     */
    public var shouldRequestLocationPermissionForWhileInUse: Boolean
    /**
     * Whether you should request bluetooth permission.
     */
    public var shouldRequestBluetoothPermission: Boolean
    /**
     * Whether you should request bluetooth services.
     */
    public var shouldRequestBluetoothService: Boolean
    /**
     * Whether you should request location services.
     */
    public var shouldRequestLocationService: Boolean
    /**
     * Whether your notification permission is granted.
     */
    public val hasNotificationPermission: Boolean
    /**
     * Whether your location permission for always on is granted.
     */
    public val hasLocationPermissionAlways: Boolean
    /**
     * Whether your location permission for while in use is granted.
     */
    public val hasLocationPermissionWhileInUse: Boolean
    /**
     * Whether your location permissions is granted.
     */
    public val hasLocationPermissionAlwaysOrWhileInUse: Boolean
    /**
     * Whether your bluetooth permission is granted.
     */
    public val hasBluetoothPermission: Boolean
    /**
     * Whether you have access to location-accuracy.
     */
    public val hasLocationPermissionNotPrecise: Boolean

    /**
     * The state of your location permission.
     */
    public val locationPermissionState: LocationPermissionState
    /**
     * The state of your bluetooth permission.
     */
    public val bluetoothPermissionState: BluetoothPermissionState
    /**
     * The bluetooth manager service.
     *
     * Wrapper on the BLE manager service.
     */
    public val bluetoothManager: BluetoothManager?

    /**
     * Checks if your location services are enabled.
     */
    public fun isLocationServicesEnabled(): Boolean
    /**
     * Checks if your bluetooth services are enabled.
     */
    public fun isBluetoothServicesEnabled(): Boolean
    /**
     * Checks if bluetooth service is allowed to scan in background.
     */
    public fun isBleScanAlwaysEnabled(): Boolean

    /**
     * Requests only the necessary permissions.
     */
    public fun requestOnlyNecessaryPermissions(activity: Activity, requestCode: Int)

    /**
     * Requests notification permission.
     */
    public fun requestNotificationPermission(activity: Activity, requestCode: Int)
    /**
     * Requests location permission for always on.
     */
    public fun requestLocationPermissionForAlways(activity: Activity, requestCode: Int)
    /**
     * Requests location permission for while in use.
     */
    public fun requestLocationPermissionForWhileInUse(activity: Activity, requestCode: Int)
    /**
     * Requests bluetooth permission.
     */
    public fun requestBluetoothPermission(activity: Activity, requestCode: Int)
    
    /**
     * Requests bluetooth services.
     */
    public fun requestBluetoothService()
    /**
     * Request location services.
     */
    public fun requestLocationService(activity: Activity)

}
