/*
 * Declares typed key-value storage in two scopes. The common methods read and write values shared
 * by every SDK environment, and the plain methods cover only the current environment. Each scope
 * stores boolean, double, long, string and object values, and objects are handled through the
 * Class passed in.
 */
package com.brabevel.core.db

/**
 * Values the SDK keeps between runs. The common values are shared by every SDK environment.
 */
interface KeyValueStore {
    fun getCommonBoolean(key: String): Boolean
    fun getCommonDouble(key: String): Double
    fun getCommonLong(key: String): Long
    /**
     * The Class argument tells the store how to rebuild the stored object; the result must still
     * be cast.
     */
    fun getCommonObject(key: String, clazz: Class<*>): Any?
    fun getCommonString(key: String): String?
    fun putCommonBoolean(key: String, value: Boolean)
    fun putCommonDouble(key: String, value: Double)
    fun putCommonLong(key: String, value: Long)
    /**
     * A null object is accepted, and the clazz argument is still needed.
     */
    fun putCommonObject(key: String, `object`: Any?, clazz: Class<*>)
    fun putCommonString(key: String, value: String?)
    fun getBoolean(key: String): Boolean
    fun getDouble(key: String): Double
    fun getLong(key: String): Long
    fun getObject(key: String, clazz: Class<*>): Any?
    fun getString(key: String): String?
    fun deleteValue(key: String)
    fun putBoolean(key: String, value: Boolean)
    fun putDouble(key: String, value: Double)
    fun putLong(key: String, value: Long)
    fun putObject(key: String, `object`: Any?, clazz: Class<*>)
    fun putString(key: String, value: String?)
}
