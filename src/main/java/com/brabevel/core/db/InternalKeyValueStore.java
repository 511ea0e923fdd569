/*
 * Implements KeyValueStore over a native store reached through a CppSharedPtr, using two families
 * of native calls. Plain values go through getValue0 and putValue0 as text: booleans and numbers
 * in Java's string form, and objects as Gson JSON. Common values keep booleans, longs and doubles
 * as native doubles, and strings and objects as native strings. Getters catch native failures, log
 * through Plog and return a fallback of false, Double.MIN_VALUE, Long.MIN_VALUE or null, while
 * setters and deleteValue let failures propagate.
 */
package com.brabevel.core.db;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.util.CppSharedPtr;

public final class InternalKeyValueStore implements KeyValueStore {
    private final CppSharedPtr   cppStore;
    private final Gson gson;

    public InternalKeyValueStore(CppSharedPtr cppStore) {
        this.cppStore = cppStore;

        this.gson = new Gson();
    }

    private native String getValue0(CppSharedPtr cppStore, String key);
    private native double getCommonDoubleValue0(CppSharedPtr cppStore, String key, double defaultValue);
    private native String getCommonStringValue0(CppSharedPtr cppStore, String key);

    private native void putValue0(CppSharedPtr cppStore, String key, String value);
    private native void putCommonDoubleValue0(CppSharedPtr cppStore, String key, double value);
    private native void putCommonStringValue0(CppSharedPtr cppStore, String key, String value);

    private native void deleteValue0(CppSharedPtr cppStore, String key);

    static {
        System.loadLibrary("multiplatform");
    }

    @Override
    public final boolean getBoolean(String key) {
        // A null from getString, meaning a missing value or a failed read, reads as false;
        // Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or "yes"
        // also read as false.
        String s = this.getString(key);
        if (s == null) {
            return false;
        }

        try {
            return Boolean.parseBoolean(s);
        } catch (NumberFormatException ignore) {
            Plog.w("Can not parse stored boolean");
            return false;
        }
    }

    //common getters

    @Override
    public boolean getCommonBoolean(String key) {
        try {
            // putCommonBoolean stores booleans as 1.0 or 0.0, and only exactly 1.0 reads as true,
            // so the 0.0 default and any other stored double give false.
            return this.getCommonDoubleValue0(cppStore, key, 0.0) == 1.0;
        }
        catch (Error | Exception e) {
            Plog.w("Error retrieving common value with key = " + key + " \n Error =  " + e.getMessage());
            return false;
        }
    }

    @Override
    public double getCommonDouble(String key) {
        try {
            // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most
            // negative one; it serves as both the default and the error value, so a stored
            // Double.MIN_VALUE cannot be told apart from the fallback.
            return this.getCommonDoubleValue0(cppStore, key, Double.MIN_VALUE);
        }
        catch (Error | Exception e) {
            Plog.w("Error retrieving common value with key = " + key + " \n Error =  " + e.getMessage());
            return Double.MIN_VALUE;
        }
    }

    @Override
    public long getCommonLong(String key) {
        try {
            // Long.MIN_VALUE, which is -2^63, is exactly representable as a double, so the default
            // survives the trip through double and the cast back to long.
            return (long)this.getCommonDoubleValue0(cppStore, key, Long.MIN_VALUE);
        }
        catch (Error | Exception e) {
            Plog.w("Error retrieving common value with key = " + key + " \n Error =  " + e.getMessage());
            return Long.MIN_VALUE;
        }
    }
    @Override
    public Object getCommonObject(String key, Class clazz) {
        String json = this.getCommonString(key);
        try {
            // A null json, from a missing key or a failed read, makes Gson return null without
            // throwing.
            return this.gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Plog.w("Could not parse persisted object. Error message: " + e.getMessage());
            return null;
        }
    }

    @Override
    public String getCommonString(String key) {
        try {
            return this.getCommonStringValue0(cppStore, key);
        }catch (Error | Exception e){
            Plog.w("Error retrieving common value with key = " + key + " \n Error =  " + e.getMessage());
            return null;
        }
    }

    @Override
    public final double getDouble(String key) {
        String s = this.getString(key);
        if (s == null) {
            return Double.MIN_VALUE;
        }

        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException ignore) {
            Plog.w("Can not parse stored double");
            return Double.MIN_VALUE;
        }
    }

    @Override
    public final long getLong(String key) {
        String s = this.getString(key);
        if (s == null) {
            return Long.MIN_VALUE;
        }

        try {
            // Text that is not a whole number in long range, such as "1.5" or
            // "9223372036854775808", throws here and gives Long.MIN_VALUE.
            return Long.parseLong(s);
        } catch (NumberFormatException ignore) {
            Plog.w("Can not parse stored long");
            return Long.MIN_VALUE;
        }
    }

    @Override
    public final Object getObject(String key, Class clazz) {
        String json = this.getString(key);
        try {
            return this.gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Plog.w("Could not parse persisted object. Error message: " + e.getMessage());
            return null;
        }
    }

    @Override
    public final String getString(String key) {
        try {
            return this.getValue0(cppStore, key);
        }catch (Error | Exception e){
            Plog.w("Error retrieving value with key = " + key + " \n Error =  " + e.getMessage());
            return null;
        }
    }

    @Override
    public final void deleteValue(String key) {
        // Unlike the getters, this method does not catch native failures, so they reach the
        // caller.
        this.deleteValue0(cppStore, key);
    }


    //common put

    @Override
    public void putCommonBoolean(String key, boolean value) {
        this.putCommonDoubleValue0(cppStore, key, value ? 1.0 : 0.0);
    }
    @Override
    public void putCommonDouble(String key, double value) {
        this.putCommonDoubleValue0(cppStore, key, value);
    }

    @Override
    public void putCommonLong(String key, long value) {
        // The long is widened to double, which is exact only up to 2^53, so 9007199254740993 is
        // stored and read back as 9007199254740992.
        this.putCommonDoubleValue0(cppStore, key, value);
    }

    @Override
    public void putCommonObject(String key, Object object, Class clazz) {
        // Serializes by the given class rather than the runtime type; a null object becomes the
        // JSON text "null", which getCommonObject reads back as null.
        String json = this.gson.toJson(object, clazz);
        this.putCommonStringValue0(cppStore, key, json);
    }

    @Override
    public void putCommonString(String key, String value) {
        this.putCommonStringValue0(cppStore, key, value);
    }

    /// put values

    @Override
    public final void putBoolean(String key, boolean value) {
        String str = Boolean.toString(value);
        this.putValue0(cppStore, key, str);
    }

    @Override
    public final void putDouble(String key, double value) {
        // String.valueOf gives text that Double.parseDouble in getDouble turns back into the same
        // double; for example, 0.1 is stored as "0.1".
        String str = String.valueOf(value);
        this.putValue0(cppStore, key, str);
    }

    @Override
    public final void putLong(String key, long value) {
        String str = String.valueOf(value);
        this.putValue0(cppStore, key, str);
    }

    @Override
    public final void putObject(String key, Object object, Class clazz) {
        String json = this.gson.toJson(object, clazz);
        this.putValue0(cppStore, key, json);
    }

    @Override
    public final void putString(String key, String value) {
        this.putValue0(cppStore, key, value);
    }
}
