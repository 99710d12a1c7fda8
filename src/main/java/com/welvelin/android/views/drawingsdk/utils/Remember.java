/*
 * Static wrapper around one private SharedPreferences file named remember. init must run before
 * any other method, because all of them use the sp field and would throw NullPointerException
 * otherwise. Writes use apply, so reads see them at once while the disk write happens
 * asynchronously. Objects are stored as Gson JSON strings in the same key space as plain strings.
 */
package com.welvelin.android.views.drawingsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * App-wide key-value store on one SharedPreferences file; objects are kept as JSON.
 */
public class Remember {
    private static final Gson GSON = new Gson();
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context keeps the static field from holding on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences("remember", Context.MODE_PRIVATE);
    }

    public static void putObject(String key, Object value) {
        putString(key, GSON.toJson(value));
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        // A missing key returns null rather than an instance.
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
