/*
 * Relays fused location results carried by an intent to GPS listeners, once the base receiver has
 * confirmed that Pointr is ready. Listeners sign up through the companion functions into one
 * advertiser shared by all instances, not through the inherited addListener. Each callback is
 * submitted to a thread pool, so listener work does not run on the broadcast thread.
 */
package com.brabevel.core.receiver

import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.internal.advertise
import java.util.concurrent.Executors

class GpsBroadcastReceiver : PointrBroadcastReceiver<GpsBroadcastReceiver.Listener>() {

    interface Listener : PointrBroadcastReceiver.Listener {
        fun onGpsLocationsReceived(locations: List<Location>)
    }

    companion object {
        const val ACTION_PROCESS_UPDATES: String =
            "com.brabevel.core.receiver.GpsBroadcastReceiver.action.PROCESS_UPDATES"

        /**
         * Held in the companion, so the listener set does not depend on which receiver instance
         * handles a broadcast.
         */
        private val advertiserImpl = PTRAdvertiserImpl<Listener>()

        fun addGpsListener(listener: Listener) {
            advertiserImpl.addListener(listener)
        }

        fun removeGpsListener(listener: Listener) {
            advertiserImpl.removeListener(listener)
        }
    }

    /**
     * An executor for running client listener callbacks.
     */
    private val listenerThreadPool = Executors.newCachedThreadPool()

    override fun handleBroadcast(context: Context, intent: Intent) {
        if (intent.action != ACTION_PROCESS_UPDATES) {
            // Ignore and return
            return
        }

        Plog.v("Processing GPS location updates")

        try {
            LocationResult.extractResult(intent)?.let { locationResult ->
                if (locationResult.locations.isEmpty()) {
                    Plog.w("No GPS location returned")
                    // This is a non-local return that leaves handleBroadcast entirely, so no
                    // listener is told about an empty result.
                    return
                }

                advertiserImpl.advertise() { listener ->
                    listenerThreadPool.submit {
                        listener.onGpsLocationsReceived(locationResult.locations)
                    }
                }

            } ?: run {
                Plog.w("No GPS location result")
            }

        } catch (e: Exception) {
            Plog.e("Cannot get GPS location updates due to: ${e.message}")
        }
    }

}
