/*
 * Each write opens its own editor and calls apply, which updates memory at once and writes to disk
 * later, so a read right after a write already sees the new value.
 */
package com.cyretia.arniko;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** The app's saved state in SharedPreferences, objects as Gson JSON. */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences("arniko", Context.MODE_PRIVATE);
    }

    public void putObject(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing or removed key reads as null for strings and false for booleans; false for
        // ULI1 is what keeps LoginActivity on its sign-up form.
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
