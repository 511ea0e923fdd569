/*
 * Keeps one shared registry of ServiceConnection objects bound through it, so that a later unbind
 * can find the connection it recorded. Binding first refuses explicit intents whose package
 * reports the stopped flag. It then records the connection and calls Context.bindService, dropping
 * the record if binding fails or throws. Connections that are EventDefaults instances bypass the
 * registry in both bind and unbind. Obtain the registry through getInstance, which creates the map
 * before publishing the instance.
 */
package app.connection2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.display.ColorUtils;

import events.EventDefaults;

import app.peltedor.cache.CacheHolder;

/** Tracks bound service connections so that they can be unbound later. */
public final class ConnectionTracker {
    public static final Object lock = new Object();
    /**
     * Volatile so that the double-checked read in getInstance sees a fully built tracker.
     */
    public static volatile ConnectionTracker instance;

    /**
     * Maps each tracked connection to itself; it is a raw type, so values are cast back to
     * ServiceConnection on read.
     */
    public ConcurrentHashMap connections;

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    ConnectionTracker tracker = new ConnectionTracker();
                    // The map is set before the tracker is published, so no thread sees a tracker
                    // with a null map.
                    tracker.connections = new ConcurrentHashMap();
                    instance = tracker;
                }
            }
        }
        ConnectionTracker current = instance;
        ColorUtils.checkNotNull(current);
        return current;
    }

    /**
     * Binds with the caller's class name, which only feeds the duplicate warning, and with no
     * executor.
     */
    public final boolean bind(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        return bindInternal(
                context, context.getClass().getName(), intent, serviceConnection, i, null
        );
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Only tracked connections that are not EventDefaults go through the map; anything else is
        // passed straight to unbindService.
        if (!(serviceConnection instanceof EventDefaults) && connections.containsKey(serviceConnection)) {
            try {
                context.unbindService((ServiceConnection) connections.get(serviceConnection));
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
                // Failures to unbind are ignored
            } finally {
                // Runs even when unbinding fails, so a failed unbind never leaves a stale entry.
                connections.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
                // Failures to unbind are ignored
            }
        }
    }

    public final boolean bindInternal(
            Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        // Only intents with an explicit component get the stopped-package check.
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);

            // Refuse to bind to a service whose package is in the stopped state
            try {
                if ((CacheHolder.getCache(context).queryPackageInfo(0, packageName).flags & 0x200000) != 0) {
                    Log.w(
                            "ConnectionTracker",
                            "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown packages are bound without this check
            }
        }

        boolean bindService;
        if (!(serviceConnection instanceof EventDefaults)) {
            ConcurrentHashMap tracked = connections;
            // putIfAbsent keeps any earlier entry; the warning fires only when a different object
            // equal to this connection already holds the slot.
            ServiceConnection previous = (ServiceConnection) tracked.putIfAbsent(serviceConnection, serviceConnection);
            if (previous != null && serviceConnection != previous) {
                Log.w(
                        "ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                                serviceConnection, callerName, intent.getAction()));
            }
            try {
                // The executor form of bindService delivers the connection callbacks on that
                // executor.
                if (executor != null) {
                    bindService = context.bindService(intent, i, executor, serviceConnection);
                } else {
                    bindService = context.bindService(intent, serviceConnection, i);
                }
            } catch (Throwable error) {
                // The two-argument remove drops the entry only while it still maps to an equal
                // connection, then the error is rethrown unchanged.
                tracked.remove(serviceConnection, serviceConnection);
                throw error;
            }
            if (!bindService) {
                tracked.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (executor != null) {
                bindService = context.bindService(intent, i, executor, serviceConnection);
            } else {
                bindService = context.bindService(intent, serviceConnection, i);
            }
        }
        return bindService;
    }
}
