/*
 * Maps peer kinds to fixed integer codes and back through a table built once at class load.
 */
package com.brabevel.core.locationsharing.models;

import java.util.HashMap;
import java.util.Map;

public enum LocationSharingPeerType {
    Unknown(0),
    Group(1),
    Geofence(2),
    All(3);

    private final int value;
    /**
     * Filled in the static block, which runs after all four constants exist.
     */
    private static final Map<Integer, LocationSharingPeerType> map = new HashMap<>();

    static {
        for (LocationSharingPeerType type : LocationSharingPeerType.values()) {
            map.put(type.getValue(), type);
        }
    }

    LocationSharingPeerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the String valueOf by parameter type, and returns null for codes outside 0 to 3.
     */
    public static LocationSharingPeerType valueOf(int value) {
        return map.get(value);
    }
}
