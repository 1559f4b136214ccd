/*
 * Stores and reads boolean flags in one private SharedPreferences file, so a value saved by
 * setPref is returned by getPref for the same key.
 */
package com.renrora;

import android.content.Context;

public class MyPref {

    public static final String IS_TUTORIAL_DONE = "IS_TUTORIAL_DONE";
    private static final String PREF_NAME = "MyPref";

    public static boolean getPref(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setPref(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so an
        // immediate getPref already sees it.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
