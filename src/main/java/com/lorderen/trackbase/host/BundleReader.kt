/*
 * Lets a screen supply its arguments once through getBundle and read them with typed getters. The
 * primitive getters return the given default, or 0, 0.0 or false, when the bundle is null or the
 * key is missing. The object getters return null in those cases.
 */
package com.lorderen.trackbase.host

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.ArrayList

/**
 * Typed reads from a screen's arguments; each falls back to its default when there is no bundle.
 */
interface BundleReader {
    fun getBundle(): Bundle?

    fun getInt(key: String): Int = getInt(key, 0)

    /**
     * Bundle also returns the default when the key holds another type; a String stored under key
     * gives defaultValue.
     */
    fun getInt(key: String, defaultValue: Int): Int = getBundle()?.getInt(key, defaultValue) ?: defaultValue

    fun getLong(key: String): Long = getLong(key, 0)

    fun getLong(key: String, defaultValue: Long): Long = getBundle()?.getLong(key, defaultValue) ?: defaultValue

    fun getFloat(key: String): Float = getFloat(key, 0f)

    fun getFloat(key: String, defaultValue: Float): Float = getBundle()?.getFloat(key, defaultValue) ?: defaultValue

    fun getDouble(key: String): Double = getDouble(key, 0.0)

    fun getDouble(key: String, defaultValue: Double): Double = getBundle()?.getDouble(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String): Boolean = getBoolean(key, false)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBundle()?.getBoolean(key, defaultValue) ?: defaultValue

    /**
     * There is no default overload, so a missing key and a null bundle both give null.
     */
    fun getString(key: String): String? = getBundle()?.getString(key)

    fun getIntegerArrayList(key: String): ArrayList<Int>? = getBundle()?.getIntegerArrayList(key)

    fun getStringArrayList(key: String): ArrayList<String>? = getBundle()?.getStringArrayList(key)

    /**
     * The cast to P is unchecked and erased. A stored Parcelable of another class fails only where
     * the caller uses it as P.
     */
    @Suppress("DEPRECATION")
    fun <P : Parcelable?> getParcelable(key: String): P? = getBundle()?.getParcelable<Parcelable>(key) as P?

    @Suppress("DEPRECATION")
    fun <P : Parcelable?> getParcelableArrayList(key: String): ArrayList<P>? =
        getBundle()?.getParcelableArrayList<Parcelable>(key) as ArrayList<P>?

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <S : Serializable?> getSerializable(key: String): S? = getBundle()?.getSerializable(key) as S?
}
