/*
 * Wraps a native geofence event held through a shared pointer, so its getters and toString just
 * forward that pointer to native methods. The only constructor is private, so instances are
 * created from native code. Equality and hashing both use only the event type, which keeps them
 * consistent.
 */
package com.brabevel.core.geofence;

import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.JniAccess;

import java.io.Serializable;
import java.util.Objects;

@JniAccess(source = "GeofenceManagerListenerWrapper.hpp", method = "constructor")
public class GeofenceEvent implements Serializable {

    private final CppSharedPtr nativeRef;

    static {
        System.loadLibrary("multiplatform");
    }

    /**
     * Only native code calls this, because no Java code in the class constructs events.
     */
    private GeofenceEvent(CppSharedPtr nativeRef) {
        this.nativeRef = nativeRef;
    }

    private native CppSharedPtr getGeofence0(CppSharedPtr nativeRef);
    private native int getType0(CppSharedPtr nativeRef);
    private native String toString0(CppSharedPtr nativeRef);

    /**
     * Two distinct events are equal when their types match, whatever their geofences, so events of
     * one type hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeofenceEvent that = (GeofenceEvent) o;
        return getType() == that.getType();
    }

    /**
     * Each call builds a new Geofence wrapper around the pointer the native side returns.
     */
    public Geofence getGeofence() {
        return new Geofence(getGeofence0(nativeRef));
    }

    public int getType() {
        return getType0(nativeRef);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType());
    }

    @Override
    public String toString() {
        return toString0(nativeRef);
    }
}
