package com.lorderen.lib.amap.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SP存储工具类
 */
@SuppressLint("ApplySharedPref")
public final class MapSpUtils {

    /**
     * One wrapper per file name. Entries are never removed, so each preferences file is opened
     * once per process.
     */
    public static final Map<String, MapSpUtils> instances = new HashMap<>();

    public SharedPreferences preferences;

    /**
     * MapContextUtils must already hold the Application; otherwise this throws
     * NullPointerException.
     */
    public MapSpUtils(String name) {
        preferences = MapContextUtils.getApplication().
                getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public MapSpUtils(String name, int mode) {
        preferences = MapContextUtils.getApplication().
                getSharedPreferences(name, mode);
    }

    /**
     * null, "" and all-whitespace strings count as blank: " \t" gives true, " a" gives false.
     */
    public static boolean isBlank(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取默认SP对象
     */
    public static MapSpUtils getDefault() {
        // The empty name is blank, so the default wrapper uses the file "mapSpUtils".
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * 获取默认SP对象
     */
    public static MapSpUtils getDefaultWithMode(int mode) {
        return getInstance("", mode);
    }

    /**
     * 获取SP对象
     */
    public static MapSpUtils getInstanceByName(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    /**
     * mode is used only when the wrapper for a name is first created. A later call for the same
     * name returns the cached wrapper opened with the earlier mode. For example,
     * getDefaultWithMode(m) after getDefault() ignores m.
     */
    public static MapSpUtils getInstance(String spName, int mode) {
        if (isBlank(spName)) spName = "mapSpUtils";
        MapSpUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            // The second lookup inside the lock stops two threads that both missed from each
            // creating a wrapper for the same name.
            synchronized (MapSpUtils.class) {
                spUtils = instances.get(spName);
                if (spUtils == null) {
                    spUtils = new MapSpUtils(spName, mode);
                    instances.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * 判断sp是否包含匹配键
     *
     * @param key 键
     * @return 是否包含
     */
    public boolean contains(@NonNull final String key) {
        return preferences.contains(key);
    }

    /**
     * 获取SP所有键值对
     *
     * @return SP所有键值对
     */
    public Map<String, ?> getAll() {
        // The returned map must not be modified; change values through the put and remove methods.
        return preferences.getAll();
    }

    /**
     * 获取Boolean类型的SP值（默认值为false）
     *
     * @param key 键
     * @return 匹配键的值
     */
    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    /**
     * 获取Boolean类型的SP值（自定义默认值）
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 匹配键的值
     */
    public boolean getBoolean(@NonNull final String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 获取Float类型的SP值（默认值为-1）
     *
     * @param key SP的键
     * @return 匹配键的值
     */
    public float getFloat(@NonNull final String key) {
        // A stored -1 and a missing key read the same here. Use contains to tell them apart. The
        // same applies to getInt and getLong.
        return getFloat(key, -1f);
    }

    /**
     * 获取Float类型的SP值（自定义默认值）
     *
     * @param key          SP的键
     * @param defaultValue 默认值
     * @return 匹配键的值
     */
    public float getFloat(@NonNull final String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * 获取Int类型的SP值（默认值为-1）
     *
     * @param key SP的键
     * @return 匹配键的值
     */
    public int getInt(@NonNull final String key) {
        return getInt(key, -1);
    }

    /**
     * 获取Int类型的SP值（自定义默认值）
     *
     * @param key          SP的键
     * @param defaultValue 默认值
     * @return 匹配键的值
     */
    public int getInt(@NonNull final String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 获取Long类型的SP值（默认值为-1）
     *
     * @param key SP的键
     * @return 匹配键的值
     */
    public long getLong(@NonNull final String key) {
        return getLong(key, -1L);
    }

    /**
     * 获取Long类型的SP值（自定义默认值）
     *
     * @param key          SP的键
     * @param defaultValue 默认值
     * @return 匹配键的值
     */
    public long getLong(@NonNull final String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * 获取String类型的SP值（默认值为空字符串）
     *
     * @param key SP的键
     * @return 匹配键的值
     */
    public String getString(@NonNull final String key) {
        // A missing key gives "", not null.
        return getString(key, "");
    }

    /**
     * 获取String类型的SP值（自定义默认值）
     *
     * @param key          SP的键
     * @param defaultValue 默认值
     * @return 匹配键的值
     */
    public String getString(@NonNull final String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * 获取StringSet类型的SP值（默认值为空集合）
     *
     * @param key SP的键
     * @return 匹配键的值
     */
    public Set<String> getStringSet(@NonNull final String key) {
        // The default is an immutable empty set, and the stored set must not be modified either;
        // copy it before changing it.
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * 获取StringSet类型的SP值（自定义默认值）
     *
     * @param key          SP的键
     * @param defaultValue 默认值
     * @return 匹配键的值
     */
    public Set<String> getStringSet(@NonNull final String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * 将key/value保存到SP里（apply()）
     *
     * @param key   SP的键
     * @param value 要存的值
     */
    public void putString(@NonNull final String key,
                          final String value) {
        // apply: the new value is visible to reads at once and is written to disk in the
        // background.
        putStringWithCommit(key, value, false);
    }

    /**
     * 将key/value保存到SP里（commit()）
     *
     * @param key    SP的键
     * @param value  要存的值
     * @param commit 是否采用commit提交
     */
    public void putStringWithCommit(@NonNull final String key,
                                   final String value, final boolean commit) {
        // commit writes to disk before returning, so it blocks the calling thread. Its boolean
        // result is discarded, so a failed write goes unnoticed. The other put, remove and clear
        // methods follow the same commit/apply choice.
        if (commit) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * 将key/value保存到SP里（apply()）
     *
     * @param key   SP的键
     * @param value 要存的值
     */
    public void putStringSet(@NonNull final String key,
                             final Set<String> value) {
        putStringSetWithCommit(key, value, false);
    }

    /**
     * 将key/value保存到SP里（commit()）
     *
     * @param key    SP的键
     * @param value  要存的值
     * @param commit 是否采用commit提交
     */
    public void putStringSetWithCommit(@NonNull final String key,
                                      final Set<String> value, final boolean commit) {
        if (commit) {
            preferences.edit().putStringSet(key, value).commit();
        } else {
            preferences.edit().putStringSet(key, value).apply();
        }
    }

    /**
     * 将key/value保存到SP里（apply()）
     *
     * @param key   SP的键
     * @param value 要存的值
     */
    public void putInt(@NonNull final String key,
                       final int value) {
        putIntWithCommit(key, value, false);
    }

    /**
     * 将key/value保存到SP里（commit()）
     *
     * @param key    SP的键
     * @param value  要存的值
     * @param commit 是否采用commit提交
     */
    public void putIntWithCommit(@NonNull final String key,
                                final int value, final boolean commit) {
        if (commit) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * 将key/value保存到SP里（apply()）
     *
     * @param key   SP的键
     * @param value 要存的值
     */
    public void putLong(@NonNull final String key, final long value) {
        putLongWithCommit(key, value, false);
    }

    /**
     * 将key/value保存到SP里（commit()）
     *
     * @param key    SP的键
     * @param value  要存的值
     * @param commit 是否采用commit提交
     */
    public void putLongWithCommit(@NonNull final String key,
                                 final long value, final boolean commit) {
        if (commit) {
            preferences.edit().putLong(key, value).commit();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * 将key/value保存到SP里（apply()）
     *
     * @param key   SP的键
     * @param value 要存的值
     */
    public void putFloat(@NonNull final String key, final float value) {
        putFloatWithCommit(key, value, false);
    }

    /**
     * 将key/value保存到SP里（commit()）
     *
     * @param key    SP的键
     * @param value  要存的值
     * @param commit 是否采用commit提交
     */
    public void putFloatWithCommit(@NonNull final String key,
                                  final float value, final boolean commit) {
        if (commit) {
            preferences.edit().putFloat(key, value).commit();
        } else {
            preferences.edit().putFloat(key, value).apply();
        }
    }

    /**
     * 将key/value保存到SP里（apply()）
     *
     * @param key   SP的键
     * @param value 要存的值
     */
    public void putBoolean(@NonNull final String key,
                           final boolean value) {
        putBooleanWithCommit(key, value, false);
    }

    /**
     * 将key/value保存到SP里（commit()）
     *
     * @param key    SP的键
     * @param value  要存的值
     * @param commit 是否采用commit提交
     */
    public void putBooleanWithCommit(@NonNull final String key,
                                    final boolean value, final boolean commit) {
        if (commit) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 移除SP中匹配键的项（apply()）
     *
     * @param key SP的键
     */
    public void remove(@NonNull final String key) {
        removeWithCommit(key, false);
    }

    /**
     * 移除SP中匹配键的项（commit()）
     *
     * @param key    SP的键
     * @param commit 是否采用commit提交
     */
    public void removeWithCommit(@NonNull final String key, final boolean commit) {
        if (commit) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * 清除SP中所有数据（apply()）
     */
    public void clear() {
        clearWithCommit(false);
    }

    /**
     * 清除SP中所有数据（commit()）
     */
    public void clearWithCommit(boolean commit) {
        // Removes every key in this file. On the default file that includes the privacy flag,
        // which then reads as false.
        if (commit) {
            preferences.edit().clear().commit();
        } else {
            preferences.edit().clear().apply();
        }
    }


}
