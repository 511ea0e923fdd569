/*
 * Handles a location-settings check. A resolvable exception is launched as a settings request;
 * with none, Bluetooth is checked before obReadyTaskHandler's pending operations run.
 */
package com.brabevel.core.map.views

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException

internal class ResolutionResultCallback(private val fragment: PTRMapWidgetFragment): (ResolvableApiException?) -> Unit {
    override fun invoke(exception: ResolvableApiException?) {
        if (exception != null) {
            fragment.locationSettingsLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
        }
        else {
            fragment.pointr?.permissionManager?.let {
                if (it.hasBluetoothPermission && !it.isBluetoothServicesEnabled()) {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    fragment.bluetoothEnableLauncher.launch(intent)
                    // Returning here skips the pending operations. With no pointr or permission
                    // manager, they run at once.
                    return
                }
            }

            fragment.obReadyTaskHandler.runPendingOperations()
        }
    }
}
