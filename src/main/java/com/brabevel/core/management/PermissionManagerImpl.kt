/*
 * Tracks location, Bluetooth and notification permissions and the matching system services, and
 * turns their changes into PermissionManager.Listener notifications. Construction hands a
 * permission list that depends on the API level to the PermissionRegistry, whose grant callbacks
 * reach onPermissionGranted. start() subscribes to the shared location-provider and
 * Bluetooth-state receivers, and stop() unsubscribes and drops every listener. Each event picks a
 * notifier function, and startAdvertising wraps it in a ForwardingListenerAction that the
 * advertiser delivers to the registered listeners. The request methods check the live state first
 * and only then ask the Activity for runtime permissions or show the system prompts that turn
 * services on.
 */
package com.brabevel.core.management

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.receiver.BluetoothStateChangeReceiver
import com.brabevel.core.receiver.LocationProviderChangeReceiver
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PermissionRegistry
import com.brabevel.core.util.internal.advertise

/**
 * Registration with the registry happens in init at construction, separately from start(), which
 * only covers the receiver callbacks.
 */
internal class PermissionManagerImpl(
    applicationContext: Context,
    permissionRegistry: PermissionRegistry
) : PermissionManager, PermissionRegistry.Listener, LocationProviderChangeReceiver.Listener,
    BluetoothStateChangeReceiver.Listener {
    companion object {
        /**
         * Request code passed to startIntentSenderForResult for the location-settings dialog, so
         * the hosting Activity sees it in onActivityResult.
         */
        private const val REQUEST_CHECK_SETTINGS = 42191
        /**
         * Interval in milliseconds for the LocationRequest used only for the settings check:
         * 100000 ms is 100 seconds.
         */
        private const val NORMAL_LOCATION_SERVICE_REQUEST_INTERVAL = 100000L
    }

    /**
     * Callers can change these flags; requestOnlyNecessaryPermissions reads
     * shouldRequestLocationPermissionForWhileInUse.
     */
    override var shouldRequestBluetoothService = true
    override var shouldRequestLocationService = true
    override var shouldRequestLocationPermissionForAlways = true
    override var shouldRequestLocationPermissionForWhileInUse = true

    /**
     * Read by requestOnlyNecessaryPermissions, where it only has an effect on API 31 and above.
     */
    override var shouldRequestBluetoothPermission: Boolean = true
    override var shouldRequestNotificationPermission: Boolean = true

    /**
     * Holds the listeners: addListener and removeListener change the set, stop() clears it, and
     * startAdvertising delivers to it.
     */
    private val advertiser = PTRAdvertiserImpl<PermissionManager.Listener>()
    /**
     * Application context kept for the object's lifetime, behind every permission check,
     * system-service lookup and receiver registration.
     */
    private val context: Context = applicationContext

    init {
        val permissions = mutableListOf<String>()
        // Location permissions are watched on every API level and the rest depend on it; on API 33
        // the list is fine, coarse, background, connect, scan and notifications, six entries.
        permissions.addAll(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION))

        // Up to API 30, Bluetooth uses the install-time BLUETOOTH and BLUETOOTH_ADMIN pair.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            permissions.addAll(arrayOf(BLUETOOTH_ADMIN, BLUETOOTH))
        }

        permissions.add(ACCESS_BACKGROUND_LOCATION)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.addAll(arrayOf(BLUETOOTH_CONNECT, BLUETOOTH_SCAN))
        }

        // POST_NOTIFICATIONS exists as a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(POST_NOTIFICATIONS)
        }

        // Passes itself as the registry listener, so grants from this list are reported to
        // onPermissionGranted.
        permissionRegistry.checkPermissionsOrStartChecking(permissions,
            this, 1000, true)
    }

    /**
     * From API 31 the service is returned without a permission check; below that it is null unless
     * both legacy permissions are held, so isBluetoothServicesEnabled gives false and
     * requestBluetoothService logs that Bluetooth is unsupported.
     */
    override val bluetoothManager: BluetoothManager?
        get() = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            }
            hasPermission(BLUETOOTH) && hasPermission(BLUETOOTH_ADMIN) -> {
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            }
            else -> {
                null
            }
        }

    /**
     * Granted on API 31+ when both runtime permissions are held, Ineligible on any older API, and
     * Indeterminate on API 31+ without them.
     */
    override val bluetoothPermissionState: BluetoothPermissionState
        get() {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasBluetoothPermission -> {
                    BluetoothPermissionState.Granted
                }
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                    BluetoothPermissionState.Ineligible
                }
                else -> {
                    BluetoothPermissionState.Indeterminate
                }
            }
        }

    /**
     * Checks the pair that fits the API level, legacy below 31 and CONNECT plus SCAN from 31; both
     * permissions of the pair are required.
     */
    override val hasBluetoothPermission: Boolean
        get() {
            return when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                    hasPermission(BLUETOOTH) && hasPermission(BLUETOOTH_ADMIN)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    hasPermission(BLUETOOTH_CONNECT) && hasPermission(BLUETOOTH_SCAN)
                }
                else -> {
                    false
                }
            }
        }

    /**
     * Background location alone decides this; fine location is not checked here.
     */
    override val hasLocationPermissionAlways: Boolean
        get() = hasPermission(ACCESS_BACKGROUND_LOCATION)

    override val hasLocationPermissionAlwaysOrWhileInUse: Boolean
        get() = hasLocationPermissionAlways || hasLocationPermissionWhileInUse

    override val hasLocationPermissionNotPrecise: Boolean
        get() = hasPermission(ACCESS_COARSE_LOCATION)

    override val hasLocationPermissionWhileInUse: Boolean
        get() = hasPermission(ACCESS_FINE_LOCATION)

    override val hasNotificationPermission: Boolean
        get() {
            // From API 33 the runtime permission decides; earlier the app-level
            // notifications-enabled setting is used instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                hasPermission(POST_NOTIFICATIONS)
            } else {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }

    /**
     * Always is checked first, so holding both background and fine location reports Always, while
     * coarse-only access gives Indeterminate.
     */
    override val locationPermissionState: LocationPermissionState
        get() {
            return if (hasLocationPermissionAlways) {
                LocationPermissionState.Always
            } else if (hasPermission(ACCESS_FINE_LOCATION)) {
                LocationPermissionState.WhileInUse
            } else {
                LocationPermissionState.Indeterminate
            }
        }

    override fun isBleScanAlwaysEnabled(): Boolean {
        // The setting may be missing on some devices; treat that as disabled.
        return try {
            // Any non-zero stored value counts as enabled.
            Settings.Global.getInt(context.contentResolver, "ble_scan_always_enabled") != 0
        } catch (e: Throwable) {
            false
        }
    }

    override fun isBluetoothServicesEnabled(): Boolean {
        // A null manager or adapter counts as disabled.
        val bluetoothAdapter = bluetoothManager?.adapter ?: return false
        return bluetoothAdapter.isEnabled
    }

    override fun isLocationServicesEnabled(): Boolean {
        // Reads the device-wide location switch, whether or not this app holds location
        // permission.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isLocationEnabled
    }

    override fun onBluetoothCorrupted() {
        startAdvertising(BluetoothCorruptedStateNotifier.instance)
    }

    override fun onBluetoothRestored() {
        startAdvertising(BluetoothOnStateNotifier.instance)
    }

    override fun onBluetoothStateChanged(newState: Int) {
        // Only STATE_ON and STATE_OFF are forwarded; transitional states such as STATE_TURNING_ON
        // produce no notification.
        when (newState) {
            BluetoothAdapter.STATE_ON -> startAdvertising(BluetoothOnStateUpdateNotifier.instance)
            BluetoothAdapter.STATE_OFF -> startAdvertising(BluetoothOffStateNotifier.instance)
        }
    }

    override fun onLocationServiceStateChanged() {
        // The interface's own handling runs before listeners are notified.
        super.onLocationServiceStateChanged()
        // Unlike the shared notifier instances used elsewhere, this notifier is built with this
        // manager.
        startAdvertising(LocationServiceStateNotifier(this))
    }

    override fun onPermissionGranted(grantedPermissions: List<String>) {
        // A mutable copy, so an entry can be removed without touching the caller's list.
        val remainingPermissions = grantedPermissions.toMutableList()
        // Both Bluetooth permissions lead to the same notification, so only one of them is kept.
        if (remainingPermissions.containsAll(listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN))) {
            // Example: [FINE, CONNECT, SCAN] becomes [FINE, SCAN], giving one while-in-use notice
            // and one Bluetooth notice.
            remainingPermissions.remove(Manifest.permission.BLUETOOTH_CONNECT)
        }

        // Permissions with no branch, such as coarse location or the legacy Bluetooth pair,
        // produce no notification.
        for (permission in remainingPermissions) {
            when (permission) {
                ACCESS_FINE_LOCATION  -> {
                    startAdvertising(WhileInUseLocationPermissionNotifier.instance)
                }
                ACCESS_BACKGROUND_LOCATION -> {
                    startAdvertising(AlwaysLocationPermissionNotifier.instance)
                }
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> {
                    startAdvertising(BluetoothPermissionGrantedNotifier.instance)
                }
                Manifest.permission.POST_NOTIFICATIONS -> {
                    startAdvertising(NotificationPermissionGrantedNotifier.instance)
                }
            }
        }
    }

    override fun addListener(listener: PermissionManager.Listener) {
        advertiser.addListener(listener)
    }

    override fun removeListener(listener: PermissionManager.Listener) {
        advertiser.removeListener(listener)
    }

    /**
     * Skipped when hasBluetoothPermission is already true; otherwise the result returns through
     * the Activity's permission-result callback with requestCode.
     */
    override fun requestBluetoothPermission(activity: Activity, requestCode: Int) {
        if (!hasBluetoothPermission) {
            activity.requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN), requestCode)
        } else {
            Plog.i("Already has Bluetooth Permission.")
        }
    }

    override fun requestBluetoothService() {
        val bluetoothAdapter = bluetoothManager?.adapter

        // This also catches the pre-31 case where bluetoothManager is null because the legacy
        // permissions are missing.
        if (bluetoothAdapter == null) {
            Plog.w("Your device does not support bluetooth.")
            return
        }

        // The enable prompt is shown only when Bluetooth is off and the permissions for this API
        // level are held.
        if (!isBluetoothServicesEnabled()) {
            // Device doesn't have necessary permissions for enabling Bluetooth service.
            if (!hasBluetoothPermission) {
                Plog.w("Don't have necessary Bluetooth Permissions for enabling Bluetooth Service.")
                return
            }

            // Device doesn't have Bluetooth service enabled. Ask it to enable.
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            enableBtIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            context.startActivity(enableBtIntent)
        } else {
            Plog.i("Bluetooth Service is already enabled.")
        }
    }

    /**
     * Background location can be requested only after foreground location, so without fine
     * location this logs and returns without asking.
     */
    override fun requestLocationPermissionForAlways(activity: Activity, requestCode: Int) {
        if (!hasPermission(ACCESS_FINE_LOCATION)) {
            Plog.w("To be able to ask for Location Permission For Always, Location Permission For While in Use should already had been granted.")
            return
        }

        if (!hasLocationPermissionAlways) {
            activity.requestPermissions(arrayOf(ACCESS_BACKGROUND_LOCATION), requestCode)
        } else {
            Plog.i("Location Permission For Always is already granted.")
        }
    }

    override fun requestLocationPermissionForWhileInUse(activity: Activity, requestCode: Int) {
        if (!hasPermission(ACCESS_FINE_LOCATION)) {
            activity.requestPermissions(arrayOf(ACCESS_FINE_LOCATION), requestCode)
        } else {
            Plog.i("Location Permission For While in Use is already granted.")
        }
    }

    /**
     * Only logs when location is already on; otherwise asks Google Play services whether the
     * settings satisfy a high-accuracy request.
     */
    override fun requestLocationService(activity: Activity) {
        if (!isLocationServicesEnabled()) {
            // Device doesn't have Location service enabled. Ask it to enable.
            val locationRequest = LocationRequest.Builder(NORMAL_LOCATION_SERVICE_REQUEST_INTERVAL).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build()
            val locationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()

            // If Location Service is not enabled then request it for necessary actions
            val settingsClient = LocationServices.getSettingsClient(activity)
            val task = settingsClient.checkLocationSettings(locationSettingsRequest)

            // The check runs asynchronously; both listeners are bound to the activity, and the
            // success listener does nothing.
            task.addOnSuccessListener(activity, OnSuccessListener {
            }).addOnFailureListener(activity, OnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // Only resolvable failures show the dialog; other failures are dropped, and a
                    // failed launch is only logged.
                    try {
                        // Show the resolution dialog; its result arrives in the activity's onActivityResult().
                        exception.resolution?.let { pendingIntent ->
                            activity.startIntentSenderForResult(pendingIntent.intentSender, REQUEST_CHECK_SETTINGS, null, 0, 0, 0)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        Plog.w(e.localizedMessage)
                    }
                }
            })
        } else {
            Plog.i("Location Service is already enabled.")
        }
    }

    override fun requestNotificationPermission(activity: Activity, requestCode: Int) {
        // Below API 33 nothing is requested, even when notifications are disabled, since no
        // runtime permission exists there.
        if (!hasNotificationPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS
                ), requestCode
            )
        }
    }

    /**
     * Builds the request from the flags alone, without checking current grants; on API 31 with
     * both flags true it asks for [FINE, SCAN, CONNECT], and never for background location or
     * notifications.
     */
    override fun requestOnlyNecessaryPermissions(activity: Activity, requestCode: Int) {
        val permissions = mutableListOf<String>()

        if (shouldRequestLocationPermissionForWhileInUse) {
            permissions.add(ACCESS_FINE_LOCATION)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && shouldRequestBluetoothPermission) {
            permissions.add(BLUETOOTH_SCAN)
            permissions.add(BLUETOOTH_CONNECT)
        }

        // For example, with the while-in-use flag false on API 30 the list is empty and no dialog
        // is shown.
        if (permissions.isEmpty()) return

        activity.requestPermissions(permissions.toTypedArray(), requestCode)
    }

    /**
     * Needed before location-provider or Bluetooth-state changes are delivered; permission grants
     * come through the registry instead.
     */
    override fun start() {
        LocationProviderChangeReceiver.getInstance().addListener(context, this)
        BluetoothStateChangeReceiver.getInstance().addListener(context, this)
    }

    override fun stop() {
        LocationProviderChangeReceiver.getInstance().removeListener(context, this)
        BluetoothStateChangeReceiver.getInstance().removeListener(context, this)
        // After stop(), listeners must be added again even if start() is called later.
        advertiser.removeAllListeners()
    }

    /**
     * Every notification goes through here; the notifier decides which listener method is called.
     */
    private fun startAdvertising(notifier: (PermissionManager.Listener) -> Unit) {
        advertiser.advertise(ForwardingListenerAction(notifier))
    }

    /**
     * Any exception is logged, with an empty message when none is given, and counts as not
     * granted.
     */
    private fun hasPermission(permission: String): Boolean {
        return try {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            Plog.w(e.localizedMessage ?: "")
            false
        }
    }
}
