/*
 * Collects beacon fields through chained setters, each of which stores one value and returns this
 * builder; build then creates a RawBeaconData from the values held at that moment.
 */
package com.brabevel.core.bluetooth.models;

import java.util.Map;



public final class RawBeaconDataBuilder {
    private short major;
    private short minor;
    private String uuid;
    private int rssi;
    private Map advertisementData;
    private long timestamp;

    public final RawBeaconData build() {
        // Fields never set keep Java defaults: 0 for major, minor, rssi and timestamp, and null
        // for uuid and the map. The trailing 0 only selects the public constructor, and each build
        // call makes a new object that shares the same map reference.
        return new RawBeaconData(
                this.major, this.minor, this.uuid, this.rssi, this.advertisementData, this.timestamp, 0);
    }

    public final RawBeaconDataBuilder setMajor(short major) {
        this.major = major;
        return this;
    }

    public final RawBeaconDataBuilder setMinor(short minor) {
        this.minor = minor;
        return this;
    }

    public final RawBeaconDataBuilder setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public final RawBeaconDataBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public final RawBeaconDataBuilder setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public final RawBeaconDataBuilder setAdvertisementData(java.util.Map<String, String> advertisementDataMap) {
        this.advertisementData = advertisementDataMap;
        return this;
    }
}
