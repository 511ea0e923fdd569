/*
 * Maps notification kinds to fixed integer codes, with a lookup table for turning a code back into
 * a constant.
 */
package com.brabevel.core.locationsharing.models;

import java.util.HashMap;
import java.util.Map;

public enum LocationSharingNotificationType {
    Manual(0),
    Email(1),
    SMS(2),
    Push(3);

    private final int value;
    /**
     * Filled from values() in the static block, so every constant is reachable by its code.
     */
    private static final Map<Integer, LocationSharingNotificationType> map = new HashMap<>();
    static {
        for (LocationSharingNotificationType type : LocationSharingNotificationType.values()) {
            map.put(type.getValue(), type);
        }
    }

    LocationSharingNotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a code with no constant, for example 4.
     */
    public static LocationSharingNotificationType valueOf(int value) {
        return map.get(value);
    }
}
