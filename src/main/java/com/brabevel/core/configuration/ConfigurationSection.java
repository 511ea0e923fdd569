/*
 * Wraps one native configuration section behind a CppSharedPtr and forwards each typed get and
 * set, by key, to a native method in the multiplatform library, passing the stored pointer with
 * every call. No values are cached on the Java side, so every read goes to native code again.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

import java.util.List;

class ConfigurationSection {

    /**
     * Handle passed to every native call; it is stored as given and never replaced.
     */
    private final CppSharedPtr cppConfigurationSection;

    public ConfigurationSection(CppSharedPtr cppConfigurationSection) {
        this.cppConfigurationSection = cppConfigurationSection;
    }

    private native boolean getBoolean0(CppSharedPtr configurationSection, String key);

    private native double getFloat0(CppSharedPtr configurationSection, String key);

    private native int getInteger0(CppSharedPtr configurationSection, String key);

    private native String getString0(CppSharedPtr configurationSection, String key);

    private native List<String> getStringList0(CppSharedPtr configurationSection, String key);

    private native void setBoolean0(CppSharedPtr configurationSection, String key, boolean value);

    private native void setFloat0(CppSharedPtr configurationSection, String key, float value);

    private native void setInteger0(CppSharedPtr configurationSection, String key, int value);

    private native void setString0(CppSharedPtr configurationSection, String key, String value);

    private native void setStringList0(CppSharedPtr configurationSection, String key, List<String> value);

    static {
        // Runs once at class initialization, before any instance exists, so the native methods
        // below are bound before first use; if loading fails, class initialization fails with that
        // error.
        System.loadLibrary("multiplatform");
    }

    public boolean getBoolean(String name) {
        return getBoolean0(cppConfigurationSection, name);
    }

    public float getFloat(String name) {
        // The native side returns a double that is narrowed to float here, so values beyond float
        // precision are rounded; for example, 0.1 comes back as 0.1f.
        return (float) getFloat0(cppConfigurationSection, name);
    }

    public int getInteger(String name) {
        return getInteger0(cppConfigurationSection, name);
    }

    public boolean isValid() {
        return true;
    }

    public String getString(String name) {
        return getString0(cppConfigurationSection, name);
    }

    public List<String> getStringList(String name) {
        return getStringList0(cppConfigurationSection, name);
    }

    public void setBoolean(String name, boolean value) {
        setBoolean0(cppConfigurationSection, name, value);
    }

    public void setFloat(String name, float value) {
        setFloat0(cppConfigurationSection, name, value);
    }

    public void setInteger(String name, int value) {
        setInteger0(cppConfigurationSection, name, value);
    }

    public void setString(String name, String value) {
        setString0(cppConfigurationSection, name, value);
    }

    public void setStringList(String name, List<String> value) {
        setStringList0(cppConfigurationSection, name, value);
    }
}
