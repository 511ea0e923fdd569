package com.brabevel.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brabevel.core.management.Pointr
import com.brabevel.core.nativecore.wrappers.Plog

/**
 * Receives the service's wake-up alarm and the background beacon scan results that the system
 * delivers while the app sleeps. Both only keep the process awake long enough for a running SDK to
 * go on; nothing is started from here.
 */
class StartupBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val WAKEUP_ACTION = "com.brabevel.core.receiver.WAKEUP_ACTION"
        private const val BACKGROUND_SCAN_EXTRA = "o-scan"

        /**
         * The intent the service's alarm broadcasts to this receiver.
         */
        @JvmStatic
        fun getWakeupIntent(context: Context): Intent =
            Intent(context, StartupBroadcastReceiver::class.java).setAction(WAKEUP_ACTION)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        val state = Pointr.getPointr()?.state
        when {
            intent.getBooleanExtra(BACKGROUND_SCAN_EXTRA, false) ->
                Plog.v("Background beacon scan delivered results, SDK state: $state")
            intent.action == WAKEUP_ACTION ->
                Plog.v("Wake-up alarm received, SDK state: $state")
        }
    }
}
