/*
 * Tracks Bluetooth LE, location services and their runtime permissions, and pushes each change to
 * a native core as a pair of integer codes: a feature type and a state. start() sends one initial
 * state per feature and registers this object with the Bluetooth and location-provider receivers
 * and the permission registry, so later changes arrive through the callback methods. stop() undoes
 * those registrations. Permission states are also written to the key-value store, which lets the
 * next start() see that a permission stored as granted (5) is now missing. Native listeners attach
 * through createNativeListener, and getFeatureAvailability passes a feature code to the native
 * side.
 */
package com.brabevel.core.feature

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import com.brabevel.NativeListenerAdvertiser
import com.brabevel.core.db.KeyValueStore
import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.PermissionManager
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.receiver.BluetoothStateChangeReceiver
import com.brabevel.core.receiver.LocationProviderChangeReceiver
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess
import com.brabevel.core.util.PermissionRegistry
import com.brabevel.core.util.internal.missingSystemFeature
import java.util.concurrent.atomic.AtomicBoolean

open class FeatureAvailabilityCoordinator(
    nativeRef: CppSharedPtr,
    private val context: Context,
    private val storage: KeyValueStore,
    private val permissionRegistry: PermissionRegistry,
    private val permissionManager: PermissionManager
) : NativeListenerAdvertiser<PTRListener>(nativeRef),
    BluetoothStateChangeReceiver.Listener,
    LocationProviderChangeReceiver.Listener,
    PermissionRegistry.Listener {

    /**
     * Guards start() and stop(). compareAndSet makes only one of two overlapping start() calls
     * register listeners, and only one of two stop() calls unregister them.
     */
    private val started = AtomicBoolean(false)

    final override fun createNativeListener(ptr: CppSharedPtr, listener: PTRListener): CppSharedPtr {
        // The cast throws ClassCastException for any PTRListener that does not implement this
        // class's Listener.
        return addListener0(ptr, listener as Listener)
    }

    fun getFeatureAvailability(feature: Int): Int {
        // The native result is returned as is, with no mapping on the Kotlin side.
        return isFeatureAvailable0(nativeRef, feature)
    }

    /**
     * The granted list is only logged. The states are read again from permissionManager, so a
     * permission that is still missing sends nothing. For location, "always" is checked first:
     * with both always and while-in-use granted, state 5 is sent rather than 4.
     */
    final override fun onPermissionGranted(grantedPermissions: List<String>) {
        Plog.v("-on permission granted: ${grantedPermissions.joinToString(", ")}")
        if (permissionManager.hasBluetoothPermission) {
            updateBluetoothPermissionState(5)
        }
        if (permissionManager.hasLocationPermissionAlways) {
            Plog.v("Location permission is granted always")
            updateLocationPermissionState(5)
        } else if (permissionManager.hasLocationPermissionWhileInUse) {
            Plog.v("Location permission is granted only while in use")
            updateLocationPermissionState(4)
        }
    }

    /* Received when ble state change happened: on/off event */
    final override fun onBluetoothStateChanged(state: Int) {
        Plog.v("onBluetoothStateChanged. Bluetooth state = $state")
        // Only STATE_OFF (sent as 2) and STATE_ON (sent as 3) are forwarded. Transitional states
        // such as turning on or turning off send nothing to native.
        when (state) {
            BluetoothAdapter.STATE_OFF -> {
                Plog.w("Ble turned off. Advertise BLE state set to OFF")
                updateNativeFeatureStateChanged0(nativeRef, 2, 2)
            }
            BluetoothAdapter.STATE_ON -> {
                Plog.v("Ble turned ON. Advertise BLE state set to ON")
                updateNativeFeatureStateChanged0(nativeRef, 2, 3)
            }
        }
    }

    final override fun onBluetoothCorrupted() {
        Plog.w("Ble turned off. Advertise BLE state set to OFF")
        // A corrupted adapter is reported as BLE state 9, which is distinct from a plain off (2).
        updateNativeFeatureStateChanged0(nativeRef, 2, 9)
    }

    final override fun onBluetoothRestored() {
        Plog.w("Ble turned off. Advertise BLE state set to OFF")
        // Restoration is reported as ON (3), the same code STATE_ON sends.
        updateNativeFeatureStateChanged0(nativeRef, 2, 3)
    }

    final override fun onAvailableProvidersChanged(availableProviders: MutableList<String>) {
        // Any non-empty provider list counts as enabled (1, 3), and an empty list counts as
        // disabled (1, 2). The state is sent on every callback, even when it has not changed since
        // the last one.
        if (availableProviders.isNotEmpty()) {
            Plog.v("Location services is enabled. Available providers = ${availableProviders.joinToString()}")
            Plog.v("Location services was previously disabled and now enabled. Advertise disabled event!")
            updateNativeFeatureStateChanged0(nativeRef, 1, 3)
        } else {
            Plog.w("Location services is disabled")
            Plog.w("Location services was previously enabled and now disabled. Advertise disabled event!")
            updateNativeFeatureStateChanged0(nativeRef, 1, 2)
        }
    }

    override external fun removeListener0(nativeRef: CppSharedPtr, listenerRef: CppSharedPtr)

    private fun updateBluetoothPermissionState(state: Int) {
        Plog.v("Current bluetooth permission state is $state")
        // The stored value is read by updateBluetoothAvailability on a later start to check
        // whether a grant was lost.
        storage.putLong("BLUETOOTH_PERMISSION_STATE_KEY", state.toLong())
        updateNativeFeatureStateChanged0(nativeRef, 4, state)
    }

    private fun updateLocationPermissionState(state: Int) {
        Plog.v("Current location permission state is $state")
        storage.putLong("LOCATION_PERMISSION_STATE_KEY", state.toLong())
        updateNativeFeatureStateChanged0(nativeRef, 3, state)
    }

    private external fun isFeatureAvailable0(nativeRef: CppSharedPtr, feature: Int): Int

    // Feature type codes: 1 location services, 2 BLE, 3 location permission, 4 bluetooth permission
    private external fun updateNativeFeatureStateChanged0(nativeRef: CppSharedPtr, featureTypeCode: Int, stateCode: Int)

    /* Starts monitoring and advertises the feature state to native every time any of the events below occur:
        - Bluetooth permission is granted, denied
        - Bluetooth state is turned on/off/corrupted
        - Location permission is granted, denied
        - Location services are enabled/disabled
    */
    fun start() {
        // A second start() without a stop() in between returns here and registers nothing twice.
        if (!started.compareAndSet(false, true)) {
            Plog.v("${FeatureAvailabilityCoordinator::class.java} is already started. Won't start again")
            return
        }
        // The order is BLE (permission, then adapter), then location services, then location
        // permission. Each step sends its current state to native before any callback can change
        // it.
        updateBluetoothAvailability()
        updateLocationServicesAvailability()
        updateLocationAvailability()
    }

    private fun updateBluetoothAvailability() {
        // 1. Check bluetooth permission granted or not
        if (permissionManager.hasBluetoothPermission) {
            Plog.v("BluetoothPermission is granted. Setting permission state to ON")
            // updateBluetoothPermissionState writes this same key again right after.
            storage.putLong("BLUETOOTH_PERMISSION_STATE_KEY", 5L)
            updateBluetoothPermissionState(5)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // This branch runs only on Android 12 (S) and later, where BLUETOOTH_SCAN and
            // BLUETOOTH_CONNECT are runtime permissions. Below S, a missing permission sends
            // nothing for feature 4 and starts no checking. Here the permission was already found
            // missing, so a stored 5 leads to state 8 being sent.
            if (storage.getLong("BLUETOOTH_PERMISSION_STATE_KEY").toInt() == 5) {
                val permissionBluetoothState = if (permissionManager.hasBluetoothPermission) 5 else 8
                updateBluetoothPermissionState(permissionBluetoothState)
            }
            // If permission is not granted. Add self as listener to periodically check for bluetooth permission
            Plog.v("Bluetooth permission is not granted. Start periodic checker")
            // This is sent whether or not the stored check above fired. The permission was just
            // found missing, so the result is normally 8.
            val permissionBluetoothState = if (permissionManager.hasBluetoothPermission) 5 else 8
            updateBluetoothPermissionState(permissionBluetoothState)
            // Registers this object as a PermissionRegistry.Listener for both Bluetooth
            // permissions, passing 5000 ms. Grants come back through onPermissionGranted.
            permissionRegistry.checkPermissionsOrStartChecking(
                bluetoothPermissions,
                this,
                5000L
            )
        }

        // 2. Bluetooth state check
        Plog.v("Checking BLE state")
        // Without BLE hardware, state 6 is sent and no receiver is registered, so no later BLE
        // callbacks arrive.
        if (context.missingSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Plog.w("Device does not support BLE!")
            updateNativeFeatureStateChanged0(nativeRef, 2, 6)
        } else {
            // Add self as listener to get notification on ble state change
            BluetoothStateChangeReceiver.getInstance().addListener(context, this)
            // The receiver is registered before the adapter is read, so a change that lands just
            // after this read still arrives as a callback.
            val bluetoothManager = permissionManager.bluetoothManager
            // A null manager or a null adapter is treated the same as a disabled adapter: state 2.
            if (bluetoothManager != null && bluetoothManager.adapter?.isEnabled == true) {
                Plog.v("Bluetooth is enabled. Setting BLE state ON")
                updateNativeFeatureStateChanged0(nativeRef, 2, 3)
            } else {
                Plog.v("Bluetooth is not enabled. Setting BLE state OFF")
                updateNativeFeatureStateChanged0(nativeRef, 2, 2)
            }
        }
    }

    private fun updateLocationServicesAvailability() {
        // 1. Location services state check
        Plog.v("Checking Location services")
        // Without location hardware, state 6 is sent and no provider receiver is registered.
        if (context.missingSystemFeature(PackageManager.FEATURE_LOCATION)) {
            Plog.w("Device does not support GPS")
            updateNativeFeatureStateChanged0(nativeRef, 1, 6)
        } else {
            // Add self as listener to get notification on location services change
            LocationProviderChangeReceiver.getInstance().addListener(context, this)
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                Plog.v("gps enabled. Setting Locations services state to ON")
                updateNativeFeatureStateChanged0(nativeRef, 1, 3)
            } else if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
                Plog.v("gps is not enabled but network is enabled. Setting Locations services state to ON")
                updateNativeFeatureStateChanged0(nativeRef, 1, 3)
            } else {
                Plog.w("Neither gps nor network is enabled. Setting Location services state to OFF")
                updateNativeFeatureStateChanged0(nativeRef, 1, 2)
            }
        }
    }

    private fun updateLocationAvailability() {
        // 1. Check location permission granted or not
        if (permissionManager.hasLocationPermissionAlways) {
            Plog.v("LocationPermission is granted. Setting permission state to ON")
            storage.putLong("LOCATION_PERMISSION_STATE_KEY", 5L)
            updateLocationPermissionState(5)
        } else {
            // A stored 5 means location was granted "always" at the last recorded state. For
            // example, after a downgrade to while-in-use this sends 4, and after full revocation
            // it sends 8.
            if (storage.getLong("LOCATION_PERMISSION_STATE_KEY").toInt() == 5) {
                Plog.w("Location permission was previously granted. It's now revoked!")
                val permissionLocationState = if (permissionManager.hasLocationPermissionWhileInUse) {
                    if (permissionManager.hasLocationPermissionAlways) 5 else 4
                } else 8
                updateLocationPermissionState(permissionLocationState)
            }
            // If permission is not granted. Add self as listener to periodically check for location permission
            Plog.v("Location permission is not granted. Start periodic checker")
            // This is sent whether or not the revocation check above fired, so native gets 4 or 8
            // at least once per start.
            val permissionLocationState = if (permissionManager.hasLocationPermissionWhileInUse) {
                if (permissionManager.hasLocationPermissionAlways) 5 else 4
            } else 8
            updateLocationPermissionState(permissionLocationState)
            // The background set and the foreground set are registered separately, so the registry
            // can call onPermissionGranted for either set.
            permissionRegistry.checkPermissionsOrStartChecking(
                backgroundLocationPermissions,
                this,
                5000L
            )
            permissionRegistry.checkPermissionsOrStartChecking(locationPermissions, this, 5000L)
        }
    }

    /* Removes self from the state receivers and the permission registry if it's started */
    fun stop() {
        // stop() only acts after a start(). It reverses each of the five registrations that
        // start() can make, some of which may never have been made, for example on devices without
        // BLE.
        if (!started.compareAndSet(true, false)) {
            Plog.v("${FeatureAvailabilityCoordinator::class.java} is already stopped.")
            return
        }
        BluetoothStateChangeReceiver.getInstance().removeListener(context, this)
        LocationProviderChangeReceiver.getInstance().removeListener(context, this)
        permissionRegistry.removeListener(locationPermissions, this)
        permissionRegistry.removeListener(backgroundLocationPermissions, this)
        permissionRegistry.removeListener(bluetoothPermissions, this)
    }

    @JniAccess(
        method = ["constructor"],
        source = ["FeatureAvailabilityCoordinatorListenerWrapper"]
    )
    /**
     * Native code calls this with a feature type code and a state code. The annotation names the
     * native wrapper that constructs it.
     */
    interface Listener : PTRListener {
        fun onFeatureAvailabilityCoordinatorFeatureStateChanged(featureTypeCode: Int, stateCode: Int)
    }

    open external fun addListener0(nativeRef: CppSharedPtr, listener: Listener): CppSharedPtr

    companion object {
        /**
         * Loads the native library when the class is initialized, before any external method is
         * called.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        /**
         * Foreground location: coarse and fine.
         */
        private val locationPermissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        /**
         * Foreground location plus ACCESS_BACKGROUND_LOCATION, registered as a separate set from
         * the foreground-only one.
         */
        private val backgroundLocationPermissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        private val bluetoothPermissions = listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    }
}
