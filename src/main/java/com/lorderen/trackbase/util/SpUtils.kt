/*
 * Wraps one SharedPreferences file per name. Instances are cached in the companion, so every
 * create call with the same name returns the same object. Writes go through apply, which updates
 * memory at once and writes to disk later; the put overloads and the typed putX names do the same
 * thing.
 */
package com.lorderen.trackbase.util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * Key-value storage in one SharedPreferences file. Missing keys read as "" for strings, -1 for
 * numbers and false for booleans unless the caller gives a default.
 */
class SpUtils private constructor(name: String) {
    /**
     * Needs blankj Utils to be initialised with the application before the first instance is
     * built.
     */
    private val sp: SharedPreferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Storing a null string removes the key, so a later getString returns the default.
     */
    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()
    fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    fun put(key: String, value: Long) = sp.edit().putLong(key, value).apply()
    fun put(key: String, value: Float) = sp.edit().putFloat(key, value).apply()
    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String?) = put(key, value)
    fun putInt(key: String, value: Int) = put(key, value)
    fun putLong(key: String, value: Long) = put(key, value)
    fun putBoolean(key: String, value: Boolean) = put(key, value)

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = sp.getString(key, defaultValue) ?: defaultValue

    /**
     * Reading a key that was stored under another type throws ClassCastException rather than
     * returning the default.
     */
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = -1): Int = sp.getInt(key, defaultValue)

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = -1L): Long = sp.getLong(key, defaultValue)

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = -1f): Float = sp.getFloat(key, defaultValue)

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    fun contains(key: String): Boolean = sp.contains(key)

    fun remove(key: String) = sp.edit().remove(key).apply()

    fun clear() = sp.edit().clear().apply()

    fun getAll(): Map<String, *> = sp.all

    companion object {
        private const val DEFAULT_NAME = "SpUtils"
        private val instances = HashMap<String, SpUtils>()

        @JvmStatic
        fun getInstance(): SpUtils = create(DEFAULT_NAME)

        /**
         * Locked on the map, so two threads asking for the same name share one instance.
         */
        @JvmStatic
        fun create(name: String): SpUtils = synchronized(instances) { instances.getOrPut(name) { SpUtils(name) } }

        /** Shortcuts on the default file. */
        fun getString(key: String): String = getInstance().getString(key)

        fun putString(key: String, value: String?) = getInstance().put(key, value)
    }
}
