/*
 * Identifies a module configuration by a name and a numeric code, and serves as the key of
 * ISecConfig.configs. Two instances are equal only when both the name and the code match, and the
 * hash combines the same two values.
 */
package com.mpaas.isec.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ConfigType {

    public String name;
    public int code;

    public ConfigType(@NonNull String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ConfigType)) {
            return false;
        }
        ConfigType cType = (ConfigType) obj;
        // TextUtils.equals treats two null names as equal.
        return TextUtils.equals(name, cType.getName()) && code == cType.getCode();
    }

    @Override
    public int hashCode() {
        int i = 17;
        i = 31 * i + name.hashCode();
        i = 31 * i + code;
        return i;
    }
}
