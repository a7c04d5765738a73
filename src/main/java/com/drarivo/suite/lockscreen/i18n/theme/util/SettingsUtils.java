/*
 * Keeps the auto-apply flag in the default shared preferences, held in a static field. init must
 * run before either accessor, because both dereference that field.
 */
package com.drarivo.suite.lockscreen.i18n.theme.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsUtils {

    private static final String KEY_AUTO_APPLY = "auto_apply";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * False until the theme has been applied once.
     */
    public static boolean isAutoApplyEnabled() {
        return preferences.getBoolean(KEY_AUTO_APPLY, false);
    }

    public static void setAutoApplyEnabled(boolean enabled) {
        // apply() updates the in-memory value at once and writes to disk asynchronously.
        preferences.edit().putBoolean(KEY_AUTO_APPLY, enabled).apply();
    }

}
