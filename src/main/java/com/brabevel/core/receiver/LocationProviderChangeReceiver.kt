/*
 * Turns system location broadcasts into listener callbacks. A provider change is answered with the
 * list of enabled GPS and network providers, and a mode change with a bare notification.
 * getInstance hands out one shared instance, which the base class registers when its first
 * listener is added. Registration gives that instance two filters, and unregistering removes both
 * at once.
 */
package com.brabevel.core.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.internal.advertise

/**
 * Receiver to listen changes in location services
 */
class LocationProviderChangeReceiver :
    PointrBroadcastReceiver<LocationProviderChangeReceiver.Listener>() {

    /**
     * Both callbacks have empty defaults, so a listener overrides only the event it needs.
     */
    interface Listener : PointrBroadcastReceiver.Listener {
        /**
         * Location services changed. Available providers are returned as params.
         */
        fun onAvailableProvidersChanged(availableProviders: MutableList<String>) {}

        /**
         * Location services state (on / off) changed
         */
        fun onLocationServiceStateChanged() {}
    }

    override fun handleBroadcast(context: Context, intent: Intent) {
        if (intent.action == "android.location.PROVIDERS_CHANGED") {
            // A null manager leaves the list empty, so listeners are told that no provider is
            // enabled.
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val availableProviders = mutableListOf<String>()

            if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                availableProviders.add(LocationManager.GPS_PROVIDER)
            }

            if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
                availableProviders.add(LocationManager.NETWORK_PROVIDER)
            }

            advertiser.advertise() { listener ->
                listener.onAvailableProvidersChanged(availableProviders)
            }

        } else if (intent.action == "android.location.MODE_CHANGED") {
            advertiser.advertise() { listener ->
                listener.onLocationServiceStateChanged()
            }
        }
    }

    override fun registerReceiver(context: Context) {
        super.registerReceiver(context)
        context.registerReceiver(this, IntentFilter("android.location.PROVIDERS_CHANGED"))
        context.registerReceiver(this, IntentFilter("android.location.MODE_CHANGED"))
    }

    override fun unregisterReceiver(context: Context) {
        super.unregisterReceiver(context)
        // One call removes both filter registrations made in registerReceiver. Calling it on a
        // receiver that is already unregistered throws IllegalArgumentException, which is logged
        // and ignored.
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            Plog.i("LocationProvider couldn't be unregistered since it was already unregistered: ${e.localizedMessage}")
        } catch (e: RuntimeException) {
            Plog.i("LocationProvider couldn't be unregistered since it was already unregistered: ${e.localizedMessage}")
        }
    }

    companion object {
        private var receiverInstance: LocationProviderChangeReceiver? = null

        @Synchronized
        fun getInstance(): LocationProviderChangeReceiver {
            // Creation is lazy and guarded by @Synchronized, so concurrent callers get the same
            // instance.
            return if(receiverInstance == null){
                receiverInstance = LocationProviderChangeReceiver()
                receiverInstance!!
            }else{
                receiverInstance!!
            }
        }
    }
}
