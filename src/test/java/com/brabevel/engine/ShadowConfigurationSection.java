/*
 * Robolectric shadow that keeps every configuration value in PointrEngineStandIn's store rather
 * than in a native object. The section key is the runtime simple class name of the shadowed
 * object. Each section subclass therefore has its own namespace, and two instances of one class
 * share values. Getters fall back to their default when the stored value is of another type as
 * well as when it is absent.
 */
package com.brabevel.engine;

import com.brabevel.core.util.CppSharedPtr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes configuration values through the engine stand-in, keyed by the section's class
 * name; unset values read as false, zero, an empty string or an empty list.
 */
@Implements(className = "com.brabevel.core.configuration.ConfigurationSection", isInAndroidSdk = false)
public class ShadowConfigurationSection {

    /**
     * Robolectric injects the shadowed section here, and only its class is read.
     */
    @RealObject
    private Object realSection;

    private String section() {
        return realSection.getClass().getSimpleName();
    }

    @Implementation
    protected boolean getBoolean0(CppSharedPtr configurationSection, String key) {
        Object value = PointrEngineStandIn.getConfigurationValue(section(), key);
        // Only a stored Boolean counts, so an Integer 1 or the String "true" reads as false.
        return value instanceof Boolean && (Boolean) value;
    }

    @Implementation
    protected double getFloat0(CppSharedPtr configurationSection, String key) {
        Object value = PointrEngineStandIn.getConfigurationValue(section(), key);
        // A Float stored by setFloat0 widens to double, so 0.1f reads back as about 0.10000000149
        // rather than 0.1.
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    @Implementation
    protected int getInteger0(CppSharedPtr configurationSection, String key) {
        Object value = PointrEngineStandIn.getConfigurationValue(section(), key);
        // intValue truncates toward zero, so a stored 2.7 reads as 2 and -2.7 reads as -2.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Implementation
    protected String getString0(CppSharedPtr configurationSection, String key) {
        Object value = PointrEngineStandIn.getConfigurationValue(section(), key);
        return value instanceof String ? (String) value : "";
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected List<String> getStringList0(CppSharedPtr configurationSection, String key) {
        Object value = PointrEngineStandIn.getConfigurationValue(section(), key);
        // A stored list comes back as a copy, so callers cannot change the store through it; the
        // empty fallback is Collections.emptyList, which refuses changes.
        return value instanceof List ? new ArrayList<>((List<String>) value) : Collections.<String>emptyList();
    }

    @Implementation
    protected void setBoolean0(CppSharedPtr configurationSection, String key, boolean value) {
        PointrEngineStandIn.setConfigurationValue(section(), key, value);
    }

    @Implementation
    protected void setFloat0(CppSharedPtr configurationSection, String key, float value) {
        PointrEngineStandIn.setConfigurationValue(section(), key, value);
    }

    @Implementation
    protected void setInteger0(CppSharedPtr configurationSection, String key, int value) {
        PointrEngineStandIn.setConfigurationValue(section(), key, value);
    }

    @Implementation
    protected void setString0(CppSharedPtr configurationSection, String key, String value) {
        PointrEngineStandIn.setConfigurationValue(section(), key, value);
    }

    @Implementation
    protected void setStringList0(CppSharedPtr configurationSection, String key, List<String> value) {
        // Stores a copy, so later changes to the caller's list do not reach the store; null is
        // stored as null and then reads back as an empty list.
        PointrEngineStandIn.setConfigurationValue(section(), key, value == null ? null : new ArrayList<>(value));
    }
}
