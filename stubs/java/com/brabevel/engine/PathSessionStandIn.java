// Stand-in for the map SDK's native engine's path sessions (its JNI library cannot be loaded here):
// a session to one destination from the position fed to the engine, along the seed's walking path
// (MapsSeed.path), which reports its state and its calculated path to its listeners as the engine
// does, after the call that added them returns (posted to the main thread).
package com.brabevel.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class PathSessionStandIn {
    /** PathSessionState's ordinals the engine reports. */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_ABORTED = 4;

    /** The session the engine routes now: the last one started. */
    public static volatile PathSessionStandIn current;

    /** The destination asked for, as the SDK handed it (a POI or another locatable object). */
    public final Object destination;
    public final MapsSeed.PathData path;
    public volatile int state = STATE_ACTIVE;
    /** The SDK's wrapper of this session, which listeners are told about. */
    public Object session;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    private PathSessionStandIn(Object destination, MapsSeed.PathData path) {
        this.destination = destination;
        this.path = path;
    }

    /** A session from the engine's position to the destination's place; none without a position (no source to route from). */
    public static PathSessionStandIn start(PointrEngineStandIn engine, Object destination, MapsSeed.Place destinationPlace) {
        MapsSeed.Place position = engine.getPosition();
        if (position == null) return null;
        current = new PathSessionStandIn(destination, MapsSeed.get().path(position, destinationPlace));
        return current;
    }

    /** Adds a listener; the report (its state, then the calculated path) reaches it after this returns. */
    public void addListener(Object listener, Consumer<Object> report) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) report.accept(listener);
        });
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Ends the session; each listener hears the new state after this returns. */
    public void abort(Consumer<Object> report) {
        state = STATE_ABORTED;
        for (Object listener : listeners) {
            new Handler(Looper.getMainLooper()).post(() -> report.accept(listener));
        }
    }
}
