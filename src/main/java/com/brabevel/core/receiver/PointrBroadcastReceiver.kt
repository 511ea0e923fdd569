package com.brabevel.core.receiver

import com.brabevel.core.management.interfaces.PointrListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brabevel.ServiceParamsDeserializer
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.service.PointrServiceParams
import com.brabevel.core.util.PTRAdvertiserImpl
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * This is a "lazy" receiver abstraction.
 *
 * Intended to be used for use cases where a broadcast receiver is needed to be registered
 * and listened only if there is a demand.
 *
 * This class implementation registers itself automatically upon first listener add and unregisters
 * upon all listeners are removed. Listeners are chained by {@link PTRAdvertiserImpl<Listener>}
 *
 * @param <T> Interface extending PointrBroadcastReceiver.Listener
 */
abstract class PointrBroadcastReceiver<T : PointrBroadcastReceiver.Listener> : BroadcastReceiver() {

    /**
     * Marker interface for the listeners of a PointrBroadcastReceiver.
     */
    interface Listener;

    /**
     * Per-instance listener list; whether it is empty decides when the receiver registers and
     * unregisters with the system.
     */
    @JvmField
    protected val advertiser = PTRAdvertiserImpl<T>()

    /**
     * Registers this receiver to corresponding intent service.
     */
    open fun registerReceiver(context: Context) {}

    /**
     * Unregisters this receiver to corresponding intent service.
     */
    open fun unregisterReceiver(context: Context) {}

    /**
     * This method is called on onReceive method of broadcast receiver.
     *
     * Events can be triggered if the app is killed by the Android OS. In that case, received
     * intent events should not be handled if you rely on a part of Pointr.
     *
     * In order to handle the events properly, ensure that Pointr service is running.
     * This method is called afterwards if the pointr service / state is ok.
     */
    abstract fun handleBroadcast(context: Context, intent: Intent)

    /**
     * Maximum time to wait for Pointr to reach the RUNNING state.
     */
    private val pointrRunningTimeoutThresholdInMs = 3000L // 3 secs

    /**
     * The emptiness check must come before adding, because it is true only for the first listener;
     * adding first would skip registration.
     */
    fun addListener(context: Context, listener: T) {
        // register receiver only when a listener is attached
        if (advertiser.isListenersEmpty()) {
            registerReceiver(context)
        }

        advertiser.addListener(listener)
    }

    /**
     * Removing before the check lets the last removal trigger unregistration.
     */
    fun removeListener(context: Context, listener: T) {
        advertiser.removeListener(listener)

        // unregister receiver only when all listeners are removed
        if (advertiser.isListenersEmpty()) {
            unregisterReceiver(context)
        }
    }

    /**
     * In order to fetch pointr instance and sdk state, Pointr must be initialized on application onCreate.
     *
     * What this function tries to achieve:
     * - If Pointr is initialized and its state is not OFF, then most probably SDK instance is already
     * initialized. Don't proceed any further.
     * - If the state is OFF, then recover from last state. Pointr instance has already been created.
     * - If Pointr is not initialized yet, then it's a missed code initializing Pointr in application#onCreate.
     * Skip in that case.
     */
    private fun recoverLastPointrStateIfNeeded(context: Context) {
        // Recovery needs an existing Pointr instance; without one it logs a start failure and does
        // nothing.
        val pointr = Pointr.getPointr()
        if (pointr == null) {
            Plog.e(
                ErrorCategory.PointrFailure,
                ErrorCause.PointrFailedToStart,
                null
            )
            Plog.w("Pointr is not initialized yet. Please initialize pointr on Application#onCreate")
            return
        }

        // Any state other than OFF means the SDK is already active, so nothing is restored.
        if (pointr.state != Pointr.State.OFF) {
            Plog.v("Pointr state is already other than OFF. Won't proceed to recover since it's already active")
            return
        }

        val keyValueStore = pointr.keyValueStore

        // first check if pointr is started as service previously
        val pointrStartedAsService =
            keyValueStore.getBoolean("POINTR_STARTED_AS_SERVICE")

        // There are two recovery paths. A previous foreground-service start is replayed from the
        // stored params JSON; otherwise the last stored state decides whether to start normally.
        if (pointrStartedAsService) {
            // if started as service just pull the preference value for pointr params back and restart the service
            val sharedPreference =
                context.getSharedPreferences("PointrSDK", Context.MODE_PRIVATE)
            val pointrServiceParamsJson =
                sharedPreference.getString("POINTR_SERVICE_PARAMS", null)

            // A null or empty params string cannot be deserialized, so the service is not
            // restarted.
            if (pointrServiceParamsJson.isNullOrEmpty()) {
                Plog.w("Even though pointr is started as a service previously, service params are null. Can't restart pointr service")
            } else {
                Plog.v("Pointr is started as service previously. Restarting pointr service")
                ServiceParamsDeserializer.deserializeParams(pointrServiceParamsJson)?.let {
                    Plog.v("Starting pointr foreground service")
                    // The keep-CPU flag is read from the same key-value store as the service flag.
                    pointr.startAsForegroundService(it, keyValueStore.getBoolean("POINTR_KEEP_CPU_ON"))
                    // Blocks onReceive for up to 3000 ms so handleBroadcast can run against a
                    // started SDK.
                    waitUntilPointrIsRunning(pointr)
                } ?: Plog.e("Can't start foreground service. ${PointrServiceParams::class.java} is null!" )
            }

        } else {
            // if pointr is not started as service, check if it's started as a regular app previously
            Plog.v("Pointr was not started as a service previously. Won't restart service")
            val lastPointrStateOrdinal =
                keyValueStore.getLong("POINTR_STATE")

            // Long.MIN_VALUE is treated as "no stored state", so nothing is started.
            if (lastPointrStateOrdinal != Long.MIN_VALUE) {

                // The stored ordinal is narrowed to Int; an unknown ordinal yields null and Pointr
                // is not started.
                Pointr.State.valueOf(lastPointrStateOrdinal.toInt())?.let {
                    if (it == Pointr.State.OFF) {
                        Plog.i("Last pointr state is OFF. Pointr won't restart")

                    } else {
                        Plog.i("Last pointr state is not OFF. Starting pointr. Last state = $it")
                        // This call also starts Pointr; it is the only start on this path.
                        waitUntilPointrIsRunning(pointr)
                    }
                } ?: Plog.w("Previous state is unknown. Won't start pointr. State ordinal = $lastPointrStateOrdinal")

            } else {
                Plog.v("Pointr is not started previously")
            }
        }
    }

    /**
     * Creates a pointr RUNNING listener and wait until the pointr is start. Timeout is pointrRunningTimeoutThresholdInMs
     *
     * @param pointr Pointr instance
     */
    private fun waitUntilPointrIsRunning(pointr: Pointr) {
        // The semaphore starts with zero permits, so tryAcquire waits until the listener releases
        // it on RUNNING or ERROR, or until the timeout.
        val semaphore = Semaphore(0)
        // Releases the semaphore and detaches itself once pointr is running or has failed
        val pointrListener = object : PointrListener {
            override fun onStateUpdated(state: Pointr.State) {
                if (state == Pointr.State.RUNNING) {
                    semaphore.release()
                    pointr.removeListener(this)
                } else if (state.ordinal > Pointr.State.RUNNING.ordinal) {
                    // something went wrong, release semaphore
                    semaphore.release()
                    pointr.removeListener(this)
                }
            }
        }
        // The listener is attached before start() so a state change during start() is not missed.
        pointr.addListener(pointrListener)
        pointr.start()

        // early termination
        if (pointr.state == Pointr.State.RUNNING) {
            // If start() has already reached RUNNING, the wait is skipped and the listener is
            // detached here.
            pointr.removeListener(pointrListener)
        } else {
            // Returns after at most 3000 ms. ERROR also ends the wait early, so RUNNING is not
            // guaranteed afterwards.
            val timedOut = !semaphore.tryAcquire(
                pointrRunningTimeoutThresholdInMs,
                TimeUnit.MILLISECONDS
            )

            // The listener is removed here only on timeout; otherwise it has already detached
            // itself on RUNNING or ERROR.
            if (timedOut) {
                // Stop listening once the wait has timed out
                pointr.removeListener(pointrListener)
            }
        }
    }

    /**
     * Ready means an instance exists and is not OFF; it does not require RUNNING.
     */
    fun isReady(): Boolean {
        val pointr = Pointr.getPointr()
        return pointr != null && pointr.state != Pointr.State.OFF
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (context == null) {
            Plog.e("Context is null, broadcast receiver will not work")
            return
        }
        // Recovery runs before the readiness check, so a broadcast that arrives while Pointr is
        // OFF can first restart it and then be handled.
        recoverLastPointrStateIfNeeded(context)

        if (isReady()) {
            handleBroadcast(context, intent)
        } else {
            Plog.i("Pointr is not ready, not acting on received broadcast event")
        }
    }
}
