/*
 * Runs a started, unbound Android service that, once the location and Bluetooth permissions are
 * granted, enters the foreground with a location-type notification built from PointrServiceParams,
 * saves those params as JSON in shared preferences and schedules a wakeup alarm nine minutes
 * ahead. onStartCommand takes the params from the intent extra, or, when the system recreates the
 * sticky service with a null intent, from the stored JSON. The stoppedByUser flag, set only by the
 * stop action, decides in handleShutdown between clearing the stored params and cancelling the
 * alarm, or broadcasting a restart request with the current params. buildNotification reads the
 * shared params field, so params must be assigned before it is called to get a titled
 * notification.
 */
package com.brabevel.core.service

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.receiver.PointrServiceRestartReceiver
import com.brabevel.core.receiver.StartupBroadcastReceiver
import com.brabevel.core.util.NotificationHelper
import androidx.core.content.ContextCompat

class PointrService : Service() {

    /**
     * Instance state, so every new service instance starts with false; set only by the stop action
     * and read by handleShutdown.
     */
    private var stoppedByUser: Boolean = false

    /**
     * Cleared when startForeground fails, so the shutdown that follows sends no restart broadcast.
     */
    private var params: PointrServiceParams? = null
    /**
     * Kept so later starts and handleShutdown reuse the same PendingIntent; it is null in a fresh
     * instance, and in that case handleShutdown skips the cancel.
     */
    private var alarmIntent: PendingIntent? = null

    companion object {
        /**
         * Hash of the class name string, so it is the same in every instance and both
         * startForeground calls reuse one notification id.
         */
        private val foregroundNotificationId = PointrService::class.java.toString().hashCode()
    }

    /**
     * Returning null means clients cannot bind; the service only runs through start commands.
     */
    override fun onBind(intent: android.content.Intent?): IBinder? {
        return null
    }

    /**
     * Removing the app's task runs the same shutdown decision as onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Plog.d("onTaskRemoved")
        handleShutdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        Plog.d("onDestroy")
        handleShutdown()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // FOREGROUND_SERVICE_LOCATION exists from API 34 (UPSIDE_DOWN_CAKE); on older versions it
        // counts as present.
        val missingForegroundServicePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.FOREGROUND_SERVICE_LOCATION) != PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
        // The checks run in order and only the first missing permission is logged; any missing one
        // skips to the short foreground-then-stop block after this chain.
        if (missingForegroundServicePermission) {
            Plog.w("PointrService requires `${Manifest.permission.FOREGROUND_SERVICE_LOCATION}` permission in AndroidManifest.xml")

        } else if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Plog.w("PointrService requires `${Manifest.permission.ACCESS_BACKGROUND_LOCATION}` permission")

        } else if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            Plog.w("PointrService requires `${Manifest.permission.ACCESS_FINE_LOCATION}` or `${Manifest.permission.ACCESS_COARSE_LOCATION}` permission")

        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
        ) {
            Plog.w("PointrService requires `${Manifest.permission.BLUETOOTH_CONNECT}` permission")

        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
        ) {
            Plog.w("PointrService requires `${Manifest.permission.BLUETOOTH_SCAN}` permission")

        } else {

            // The flag is set before stopSelf so that onDestroy's handleShutdown takes the cleanup
            // branch instead of requesting a restart.
            if (intent?.action == "ACTION_POINTR_SERVICE_STOP") {
                stoppedByUser = true
                stopSelf()
                return Service.START_NOT_STICKY
            }

            // A null intent is what the system passes when it recreates a START_STICKY service
            // after killing it, so the params saved on an earlier start are used instead.
            if (intent == null) {
                Plog.d("Intent is null. Will try to read from storage")
                val sharedPreferences = applicationContext
                    .getSharedPreferences("PointrSDK", Context.MODE_PRIVATE)
                val serializedParams = sharedPreferences
                    .getString("POINTR_SERVICE_PARAMS", null)
                if (serializedParams.isNullOrEmpty()) {
                    Plog.w("Service restarted with null intent and params is not available. Either storage is corrupted or a system error occurred!")
                    stopSelf()
                    return Service.START_NOT_STICKY
                }
                Plog.d("Intent was null but, notification params recovered")

                // A null result stops the service just like a missing stored string.
                params = PointrServiceParams.deserialize(serializedParams)

                if (params == null) {
                    Plog.e("${PointrServiceParams::class.java} is null. Can't start foreground service")
                    stopSelf()
                    return Service.START_NOT_STICKY
                }

            } else {
                // Reads the Parcelable under the same key that is used for the stored JSON.
                params = intent.getParcelableExtra("POINTR_SERVICE_PARAMS")

                params.let {
                    if (it == null) {
                        Plog.w("PointrServiceParams can't be null. Can't properly start foreground service")
                        stopSelf()
                        return Service.START_NOT_STICKY
                    }

                    Plog.d("Notification params available. params = ${it.serialize()}")

                    // Saved so that a later sticky restart with a null intent can rebuild the same
                    // notification.
                    applicationContext
                        .getSharedPreferences("PointrSDK", MODE_PRIVATE)
                        .edit()
                        .putString(
                            "POINTR_SERVICE_PARAMS",
                            params!!.serialize()
                        )
                        .apply()
                }
            }

            try {
                // Must run after params is assigned, because buildNotification reads it;
                // RuntimeException covers the start-not-allowed and security errors the platform
                // can raise here.
                startForeground(
                    foregroundNotificationId,
                    buildNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } catch (e: java.lang.RuntimeException) {
                Plog.w("Exception while trying to start Pointr foreground service: ${e.message}")
                params = null
                stopSelf()
                return Service.START_NOT_STICKY
            }

            val alarmManager =
                applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

            if (alarmManager == null) {
                Plog.w("AlarmManager is null. Can't set wakeup alarm")

            } else {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // 540000 ms is 540 s, nine minutes; for example an elapsedRealtime of 1,000,000
                // gives a trigger at 1,540,000, measured on the clock that keeps counting in deep
                // sleep.
                val triggerTime = elapsedRealtime + 540000L

                // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent identity, so
                // each start replaces the pending alarm instead of adding one, and cancel can
                // match it.
                if (alarmIntent == null) {
                    val alarmReceiverIntent = StartupBroadcastReceiver.getWakeupIntent(applicationContext)
                    alarmIntent = PendingIntent.getBroadcast(
                        applicationContext,
                        0,
                        alarmReceiverIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }

                // The alarm fires once, including in Doze; it is re-armed only when onStartCommand
                // runs again.
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerTime,
                    alarmIntent!!
                )
            }

            // START_STICKY asks the system to recreate the service after a kill, which leads to
            // the null-intent path above.
            return Service.START_STICKY
        }

        // A required permission is missing: still enter the foreground briefly, then stop
        try {
            // If the service was started with startForegroundService, the platform expects
            // startForeground soon after, so it is called even though the service stops right
            // away.
            startForeground(foregroundNotificationId, buildNotification())
        } catch (e: java.lang.RuntimeException) {
            Plog.e("Exception while starting Pointr Foreground Service: ${e.message}")
        }
        stopSelf()

        // NOT_STICKY, so the system will not recreate the service after this stop.
        return Service.START_NOT_STICKY
    }

    /**
     * The user-stop branch undoes everything a successful start set up; any other shutdown hands
     * the current params to PointrServiceRestartReceiver.
     */
    private fun handleShutdown() {
        if (stoppedByUser) {
            Plog.v("Service is intentionally stopped. Won't trigger restart")

            // Once the stored params are removed, a later null-intent restart stops at once
            // instead of recovering.
            applicationContext.getSharedPreferences("PointrSDK", Context.MODE_PRIVATE)
                .edit()
                .remove("POINTR_SERVICE_PARAMS")
                .apply()

            if (alarmIntent != null) {
                val alarmManager =
                    applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                if (alarmManager == null) {
                    Plog.w("AlarmManager is null. Can't set wakeup alarm")
                } else {
                    // AlarmManager cancels alarms whose PendingIntent is equal to this one.
                    alarmManager.cancel(alarmIntent!!)
                }
            } else {
                Plog.v("Alarm is not set previously. Can't cancel")
            }
        } else {
            // Service did not stop intentionally ask receiver to restart
            Plog.v("${PointrService::class.java} should restart")

            // A restart is requested only when params are set, which is not the case after a
            // failed startForeground or before any successful start.
            params?.let {
                Plog.v("Will restart with params =  ${it.serialize()}")
                applicationContext.sendBroadcast(PointrServiceRestartReceiver.getBroadcast(it))
            }?: run {
                Plog.d("Params are null. Can't restart ${PointrService::class.java} ")
            }
        }
    }

    /**
     * The channel id passed to createNotificationChannel must match the builder's channel id
     * below.
     */
    private fun buildNotification(): Notification {
        NotificationHelper.createNotificationChannel(
            applicationContext,
            "com.brabevel.core.service.NOTIFICATION_CHANNEL"
        )

        val notificationBuilder: Notification.Builder =
            Notification.Builder(applicationContext, "com.brabevel.core.service.NOTIFICATION_CHANNEL")

        // Without params the notification has no title, text, icon or tap action.
        if (params == null) {
            Plog.d("Notification related params are null, returning default notification")
            return notificationBuilder.build()
        }

        // Tapping the notification opens params.targetActivity; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across builds.
        val action = PendingIntent.getActivity(
            applicationContext,
            0,
            Intent(applicationContext, params!!.targetActivity),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // setOnlyAlertOnce keeps reposts under the same id from sounding or vibrating again.
        return notificationBuilder
            .setContentTitle(params!!.title)
            .setContentText(params!!.description)
            .setSmallIcon(params!!.smallIconRes)
            .setOnlyAlertOnce(true)
            .setContentIntent(action)
            .build()
    }
}
