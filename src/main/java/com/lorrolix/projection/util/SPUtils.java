/*
 * Static wrapper over one private preferences file, reached through BaseApplication's context; put
 * picks the editor method by the value's runtime type and get picks the getter by the default's
 * type, so a key must be read with a default of the type it was written with.
 */
package com.lorrolix.projection.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrolix.projection.base.BaseApplication;

/**
 * The app's SharedPreferences. A value comes back in the type of the default it is read with.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return BaseApplication.getmContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings and every type not matched above are stored as String.valueOf text, so they
            // read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk asynchronously, yet a get right after sees the new value through
        // the in-memory preferences.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = getSp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
