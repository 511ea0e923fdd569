/*
 * Reports screen on and off events to listeners through one lazily created shared instance. Its
 * intent filter is registered only while the base class has listeners.
 */
package com.brabevel.core.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.brabevel.core.util.internal.advertise

class ScreenOnOffReceiver : PointrBroadcastReceiver<ScreenOnOffReceiver.Listener>() {

    interface Listener : PointrBroadcastReceiver.Listener {
        fun onScreenStateChanged(screenOff: Boolean)
    }

    companion object {
        private var instance: ScreenOnOffReceiver? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ScreenOnOffReceiver {
            // @Synchronized makes the null check and the creation atomic, so callers never receive
            // two different instances.
            if(instance == null){
                instance = ScreenOnOffReceiver()
                return instance!!
            }

            return instance!!
        }
    }

    override fun handleBroadcast(context: Context, intent: Intent) {
        // screenOff is true for ACTION_SCREEN_OFF and false for ACTION_SCREEN_ON; any other action
        // notifies nobody.
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
            advertiser.advertise() { listener ->
                listener.onScreenStateChanged(true)
            }
        } else if (intent.action == Intent.ACTION_SCREEN_ON) {
            advertiser.advertise() { listener ->
                listener.onScreenStateChanged(false)
            }
        }
    }

    /**
     * Registered from code because these screen actions are only delivered to receivers registered
     * at runtime.
     */
    override fun registerReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        context.registerReceiver(this, filter)
    }

    override fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(this)
    }
}
