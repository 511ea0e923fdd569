/*
 * Restarts the Pointr foreground service from a broadcast built by getBroadcast, which carries the
 * service params as a parcelable extra. It skips the readiness checks of the other receivers and
 * acts only when a Pointr instance already exists.
 */
package com.brabevel.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.brabevel.core.management.Pointr
import com.brabevel.core.service.PointrServiceParams

/**
 * This has a single responsibility to restart the pointr foreground service when RESTART_ACTION is received.
 *
 * The service params are read from the intent extra with the key below:
 *
 *	key: BUNDLE_PARAMS
 */
class PointrServiceRestartReceiver : BroadcastReceiver() {
    companion object {

        private const val RESTART_ACTION = "com.brabevel.core.receiver.RESTART_ACTION"
        private const val BUNDLE_PARAMS = "BUNDLE_PARAMS"

        fun getBroadcast(params: PointrServiceParams): Intent {
            val serviceIntent = Intent(RESTART_ACTION)
            serviceIntent.putExtra(BUNDLE_PARAMS, params)
            return serviceIntent
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == RESTART_ACTION) {
            Pointr.getPointr()?.let { pointr ->
                var params: PointrServiceParams? = null
                // From API 33 the typed getParcelableExtra is used; older releases only have the
                // untyped overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    params = intent.getParcelableExtra(BUNDLE_PARAMS, PointrServiceParams::class.java)
                } else {
                    params = intent.getParcelableExtra(BUNDLE_PARAMS)
                }

                // Missing or wrong-typed params mean the service is not started. The keep-CPU flag
                // is read from the stored key-value setting.
                params?.let {

                    pointr.startAsForegroundService(
                        it,
                        pointr.keyValueStore.getBoolean("POINTR_KEEP_CPU_ON")
                    )
                }
            }
        }
    }
}
