package com.brabevel.core.receiver;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.nativecore.wrappers.Plog;



import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners are kept in a static CopyOnWriteArraySet, so notifyEvent can iterate while listeners
 * are added or removed.
 */
public class GpsGeofenceBroadcastReceiver extends PointrBroadcastReceiver {

    /**
     * Static registry of the geofence listeners.
     */
    private static final Set<Listener> geofenceListeners = new CopyOnWriteArraySet<>();

    /**
     * Implement this interface to get notified when a geofence has an event.
     */
    public interface Listener {
        /**
         * Called when a geofence event occurs
         *
         * @param triggeredGeofenceIds geofence ids which were triggered
         * @param eventType            event value
         */
        void onGeofenceEvent(List<String> triggeredGeofenceIds, int eventType);
    }

    /**
     * Receives geofencing events
     *
     * @param intent Intent from google play services with the details
     */
    @Override
    public void handleBroadcast(Context context, Intent intent) {
        GeofencingEvent event = null;

        try {
            // A parse failure is logged and leaves event null, which is then handled by the error
            // branch.
            event = GeofencingEvent.fromIntent(intent);
        } catch (Exception e) {
            Plog.e("Cannot get geofencing event. Due to: " + e.getMessage());
        }

        // Ensure there is an event
        if (event != null && !event.hasError()) {
            // Only events whose a is -1 get here. Any other value is logged as the error code, and
            // a null event is logged as -1.
            Plog.v("Got the google geofence event");

            // If we have an event and event has no error
            if (Pointr.getPointr() == null || Pointr.getPointr().getState() == Pointr.State.OFF) {
                // Events that arrive while Pointr is missing or OFF are dropped, not queued.
                Plog.w("Pointr is not running, cannot do GPS geofencing");
                return;
            }

            // Utilize the event
            handleReceivedEventAndPassToListeners(event);

        } else {
            Plog.e("Geofencing event has error. The error code is: " + (event != null ? event.getErrorCode() : -1));
        }
    }

    private void handleReceivedEventAndPassToListeners(GeofencingEvent event) {
        int eventType = event.getGeofenceTransition();

        // Make sure it has an accepted event type (1 is enter, 2 is exit)
        if (eventType != 1
                && eventType != 2) {
            Plog.w("The geofence event is not of the recorded events");
            return;
        }

        // A list to hold the geofence ids which were triggered
        // Might have multiple ids in case of overlapping geofences
        List<String> triggeredGeofenceIds = new ArrayList<>();

        // Get the geofences that were triggered
        List<Geofence> triggeredGeofences = event.getTriggeringGeofences();

        // Try to notify each of them
        for (Geofence triggeredGeofence : triggeredGeofences) {
            // Get the ID of the triggered geofence
            String triggeredGeofenceId = triggeredGeofence.getRequestId();

            // Add it to the list
            triggeredGeofenceIds.add(triggeredGeofenceId);
        }

        // Determine which event type occurred and report back to listeners
        if (eventType == 1) {
            Plog.v("Google geofence event is enter");
        } else {
            Plog.v("Google geofence event is exit");
        }

        // Print the ids of triggered geofences
        Plog.v("The ids of the triggered geofences are : " + triggeredGeofenceIds.toString());
        // Every listener receives the same list instance.
        notifyEvent(triggeredGeofenceIds, eventType);
    }


    /**
     * Notify each of the listeners on its own thread
     *
     * @param triggeredGeofences Triggered geofences ids
     * @param eventType          event type
     */
    private void notifyEvent(List<String> triggeredGeofences, int eventType) {
        // Starts a new thread per listener for every event, so one blocking listener cannot hold
        // up the others.
        for (Listener listener : geofenceListeners) {
            // Create a new thread to run it
            Thread thread = new Thread(() -> invokeGeofenceEvent(listener, triggeredGeofences, eventType));
            thread.start();
        }
    }


    /**
     * Adds a listener to the static registry
     */
    public static void addStaticListener(Listener listener) {
        // Adding the same listener twice has no effect.
        geofenceListeners.add(listener);
    }

    public static void removeStaticListener(Listener listener) {
        geofenceListeners.remove(listener);
    }

    public static void invokeGeofenceEvent(Listener listener, List triggeredGeofences, int eventType) {
        try {
            // Exceptions are caught and only their message is logged, so a failing listener ends
            // its own thread quietly.
            listener.onGeofenceEvent(triggeredGeofences, eventType);
            Plog.v("Done notifying" + listener.getClass().getSimpleName());
        } catch (Exception e) {
            Plog.w("Exception while notifying - " + e.getMessage());
        }
    }
}
