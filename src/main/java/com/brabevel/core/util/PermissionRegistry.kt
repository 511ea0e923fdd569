package com.brabevel.core.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.brabevel.core.nativecore.wrappers.Plog
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * This class should be initialized by a [Context]. This registry will be used to be informed about a list of permissions that are
 * granted by the user because it keeps checking them until all are granted or the [stop] method is invoke.
 * A [Listener] can be registered in order to receive notification about the permission status.
 * The [checkPermissionsOrStartChecking] method should be invoke to start registering and checking any new permission.
 * The checker will stop itself if all registered permissions by any listener are already granted. It is possible that two or more
 * listeners can ask to grant the same permission in parallel, but this registry will optimise that skipping 1 of 2 check requests
 * for the same permission.
 */
open class PermissionRegistry(private val context: Context) {

    /**
     * Called on the checker's executor thread, not the thread that registered the listener.
     */
    interface Listener {
        /** Informs the listener about the requested permissions that have been granted. */
        fun onPermissionGranted(permissions: List<String>)
    }

    companion object {
        /**
         * Default delay between two checks, measured from the end of one check to the start of the
         * next.
         */
        const val CHECK_PERIOD_IN_MILLIS = 300L
    }

    /**
     * Keyed by createKey of the declared permissions. Weak references keep the registry from
     * holding listeners alive, and a collected listener is skipped silently.
     */
    val listeners: MutableMap<String, MutableSet<WeakReference<Listener>>> = HashMap()
    private val scheduledCheckers: MutableMap<String, ScheduledExecutorService> = java.util.concurrent.ConcurrentHashMap()

    // all permissions requested in the manifest are pre-loaded
    private val declaredPermissions: List<String>

    init {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // Only manifest-requested permissions can ever be granted, so this list is the filter for
        // every request.
        declaredPermissions = packageInfo.requestedPermissions?.toList() ?: emptyList()
    }

    /** Check if all permissions are granted. */
    private fun checkHasPermissions(context: Context,permissions: List<String>) = permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** If all [permissions] are already granted [checkPermissionsOrStartChecking] will return [true] and no listener
     * will be notified. If any of the permissions is not granted, then it will return [false] and [listener] will
     * be notified only when they are granted by the host application.
     *
     * @param checkPeriodInMillis defines a period for the periodTask to repeat between checks that grant permissions.
     * @param checkPermissionsSeparately defines whether all [permissions] should be checked at once or one by one. This will effect the way the listener is notified about granted permissions. */
    fun checkPermissionsOrStartChecking(
        permissions: List<String>,
        listener: Listener,
        checkPeriodInMillis: Long = CHECK_PERIOD_IN_MILLIS,
        checkPermissionsSeparately: Boolean = false
    ): Boolean {
        // if all permissions are already granted no checker will be dispatched
        if (checkHasPermissions(context, permissions)) {
            // Nothing is registered in this case, so the listener is never called.
            return true
        }

        // only register declared permissions, if it is not declared it will be always false
        val permissionsUnGranted = arrayListOf<String>()
        // Undeclared permissions are dropped. The listener is then notified about the declared
        // subset only.
        for (p in permissions) {
            if (declaredPermissions.contains(p)) {
                permissionsUnGranted.add(p)
            }
        }

        // create a key to identify the request
        val key = createKey(permissionsUnGranted)

        // update listeners
        val listenersRegistered = synchronized(listeners) { listeners[key] }
        val listenerRef = WeakReference(listener)
        // A second request with the same key joins the existing checker. Its period and
        // separate-check flag are ignored.
        if (listenersRegistered != null) {
            // a checker already exists for these permissions, only the listener is registered
            listenersRegistered.add(listenerRef)
            return false

        } else {
            // no listener is registered for these permissions yet
            listeners[key] = mutableSetOf(listenerRef)
        }

        // if no checks are ongoing for the list of permissions a new checker should be created and scheduled
        startCheckerForPermissions(permissionsUnGranted, checkPeriodInMillis, checkPermissionsSeparately)
        return false
    }

    /** A permission key must be always in the same order, to support that the [permissions]
     * list must be order first. */
    private fun createKey(permissions: List<String>) = permissions.sorted().joinToString()

    /**
     * Each key gets its own single-thread scheduler, so checks for one request never overlap.
     */
    private fun createScheduledChecker(permissions: List<String>): ScheduledExecutorService {
        val scheduledChecker = Executors.newSingleThreadScheduledExecutor()

        // update scheduledCheckers
        synchronized(scheduledCheckers) {
            scheduledCheckers[createKey(permissions)] = scheduledChecker
        }

        return scheduledChecker
    }

    /**
     * Every listener registered for the whole request receives each single permission as it is
     * granted.
     */
    private fun notifyListenersForPermission(p: String, permissions: List<String>) {
        synchronized(scheduledCheckers) {
            synchronized(listeners) {
                listeners[createKey(permissions)]?.forEach {
                    it.get()?.onPermissionGranted(listOf(p))
                }
            }
        }
    }

    private fun notifyListenersForPermissions(permissions: List<String>) {
        synchronized(scheduledCheckers) {
            synchronized(listeners) {
                listeners[createKey(permissions)]?.forEach {
                    it.get()?.onPermissionGranted(permissions)
                }
            }
        }
    }

    private fun startCheckerForPermissions(permissions: List<String>, checkPeriodInMillis: Long, checkPermissionsSeparately: Boolean) {
        if (checkPermissionsSeparately) {
            val executor = createScheduledChecker(permissions)
            val permissionsToCheck = permissions.toMutableList()
            // Initial delay 0 makes the first check run immediately.
            executor.scheduleWithFixedDelay(
                Runnable {
                    // checks each permission, notifies the listeners for every granted one and
                    // shuts the checker down only when all permissions have been granted
                    val permissionsGranted = arrayListOf<String>()

                    for (p in permissionsToCheck) {
                        if (checkHasPermissions(context, listOf(p))) {
                            notifyListenersForPermission(p, permissions)

                            // keep track of permission already granted
                            permissionsGranted.add(p)
                        }
                    }

                    // future checks are only done for ungranted permissions
                    if (permissionsGranted.isNotEmpty()){
                        // Granted permissions are dropped, so a listener hears about each one only
                        // once.
                        permissionsToCheck.removeAll(permissionsGranted)
                    }

                    // shutdown checker when all permission are granted
                    if (permissionsToCheck.isEmpty()) {
                        // shutdown only stops later runs. The map entry stays.
                        executor.shutdown()
                    }
                },
                0, checkPeriodInMillis, TimeUnit.MILLISECONDS
            )

        } else {
            val executor = createScheduledChecker(permissions)
            executor.scheduleWithFixedDelay(
                Runnable {
                    // notifies the listeners and shuts the checker down once all permissions are granted
                    if (checkHasPermissions(context, permissions)) {
                        notifyListenersForPermissions(permissions)
                        executor.shutdown()
                    }
                },
                0, checkPeriodInMillis, TimeUnit.MILLISECONDS
            )
        }
    }

    fun removeListener(permissions: List<String>, listener: Listener) {
        val key = createKey(permissions)
        synchronized(listeners) {
            val listenersRegistered = listeners[key]

            if (listenersRegistered == null) {
                Plog.v("There are no listeners for given permissions[$key]")
                return
            }

            // find listener and remove it
            val listenerToRemove = ArrayList(listenersRegistered).firstOrNull { it.get() == listener }
            if (listenerToRemove != null) {
                Plog.v("Removing listener")
                listenersRegistered.remove(listenerToRemove)
            }
        }
    }

    /** Shut down all ongoing checkers, no listener will be notified after shutting down the checkers.*/
    fun stop() {
        synchronized(scheduledCheckers) {
            scheduledCheckers.forEach {
                // shutdownNow may interrupt a check in progress, so a notification can be cut
                // short.
                it.value.shutdownNow()
            }
        }
    }

    @VisibleForTesting
    internal fun getOngoingCheckerCount() = scheduledCheckers.size
}
