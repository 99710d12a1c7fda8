/*
 * Thin wrapper around one private SharedPreferences file; put stores a string with apply, so the
 * write happens in the background and put returns before the value reaches disk.
 */
package com.welvelin.android.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes values of one SharedPreferences file.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
