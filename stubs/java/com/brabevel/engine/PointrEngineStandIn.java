// Stand-in for the map SDK's native engine (its JNI library cannot be loaded here): it hands out
// handles for the engine's objects, keeps runtime configuration values, and runs the start
// sequence, whose licence validation always refuses unless a test's own call accepts it.
package com.brabevel.engine;

import android.os.Handler;
import android.os.Looper;

import com.brabevel.core.util.CppSharedPtr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntConsumer;

public final class PointrEngineStandIn {

    /** State values the SDK's Pointr.State maps from (its getVal()). */
    public static final int STATE_OFF = 0;
    public static final int STATE_CONFIGURING = 1;
    public static final int STATE_VALIDATING = 2;
    public static final int STATE_REGISTERING = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_FAILED_VALIDATION = -1;

    private static volatile boolean licenceAccepted;

    private final Map<String, CppSharedPtr> handles = new ConcurrentHashMap<>();
    private static final Map<String, Object> configurationValues = new ConcurrentHashMap<>();
    private volatile int state = STATE_OFF;
    /** The position fed to the engine (PositionManager.feedCalculatedLocation), or null. */
    private volatile MapsSeed.Place position;

    /**
     * Only a test calls this: with true, the next start validates the licence and runs; by default
     * validation refuses.
     */
    public static void acceptLicenceForTest(boolean accepted) {
        licenceAccepted = accepted;
    }

    /** One handle per engine object name, the same for every request. */
    public CppSharedPtr handle(String objectName) {
        return handles.computeIfAbsent(objectName, name -> new CppSharedPtr(this));
    }

    public MapsSeed.Place getPosition() {
        return position;
    }

    public void setPosition(MapsSeed.Place position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    /**
     * Runs configuring and validating, then, only with an accepted licence, registering and
     * running; every step is reported through stateListener. As the engine's own validation, the
     * steps run after start returns (posted to the main thread), so listeners added right after
     * start hear them.
     */
    public void start(IntConsumer stateListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            report(stateListener, STATE_CONFIGURING);
            report(stateListener, STATE_VALIDATING);
            if (!licenceAccepted) {
                report(stateListener, STATE_FAILED_VALIDATION);
                return;
            }
            report(stateListener, STATE_REGISTERING);
            report(stateListener, STATE_RUNNING);
        });
    }

    /** Stopping also ends positioning: the fed position is dropped. */
    public void stop(IntConsumer stateListener) {
        position = null;
        report(stateListener, STATE_OFF);
    }

    private void report(IntConsumer stateListener, int newState) {
        state = newState;
        stateListener.accept(newState);
    }

    /** A configuration value set at run time, or null when none was set. */
    public static Object getConfigurationValue(String section, String name) {
        return configurationValues.get(section + "/" + name);
    }

    public static void setConfigurationValue(String section, String name, Object value) {
        if (value == null) {
            configurationValues.remove(section + "/" + name);
        } else {
            configurationValues.put(section + "/" + name, value);
        }
    }
}
