/*
 * Holds one beacon reading (major and minor numbers, UUID, RSSI, advertisement map and timestamp)
 * in final fields that the constructor sets once and that only getters expose. The JniAccess
 * annotation marks the class as reached from native code, so renaming it or changing its public
 * constructor affects that native side.
 */
package com.brabevel.core.bluetooth.models;

import com.brabevel.core.util.JniAccess;

import java.util.Map;

@JniAccess(source = "LocationDataSupplier.cpp", method = "Java_com_brabevel_core_positioning_LocationDataSupplierImpl_feedBeaconData0")
public class RawBeaconData {
    private final Map<String, String> advertisementData;
    private final short major;
    private final short minor;
    private final int rssi;
    private final long timestamp;
    private final String uuid;

    // The trailing int is ignored; it only distinguishes this constructor from the private one.
    public RawBeaconData(short major, short minor, String uuid, int rssi, Map advertisementData, long timestamp, int marker) {
        // The raw Map is handed on as Map<String, String> through an unchecked conversion, so the
        // types of its entries are not checked here.
        this(major, minor, uuid, rssi, advertisementData, timestamp);
    }

    private RawBeaconData(short major, short minor, String uuid, int rssi, Map<String, String> advertisementData, long timestamp) {
        this.major = major;
        this.minor = minor;
        this.uuid = uuid;
        this.rssi = rssi;
        // The map is kept by reference, not copied, so later changes to the caller's map show
        // through getAdvertisementData.
        this.advertisementData = advertisementData;
        this.timestamp = timestamp;
    }

    public Map<String, String> getAdvertisementData() {
        return advertisementData;
    }

    public short getMajor() {
        return this.major;
    }

    public short getMinor() {
        return this.minor;
    }

    public int getRssi() {
        return this.rssi;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getUuid() {
        return this.uuid;
    }
}
