/*
 * Forwards info and error messages to android.util.Log only when enabled is true and the level
 * threshold admits them; info always uses the tag "LogUtil".
 */
package com.common.android.util.log;

import android.util.Log;

public class LogUtil {

    public static  int LEVEL_VERBOSE = 1;

    public static  int LEVEL_DEBUG = 2;

    public static  int LEVEL_INFO = 3;

    public static  int LEVEL_WARN = 4;

    public static  int LEVEL_ERROR = 5;
    private static int level = LEVEL_VERBOSE;
    /**
     * Starts false, so both methods stay silent until this becomes true.
     */
    private static boolean enabled = false;

    public static void info(String msg) {
        if (isEnabled()&&level<=LEVEL_INFO) {
            Log.i("LogUtil", ""+msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isEnabled()&&level <=LEVEL_ERROR) {
            Log.e(tag, ""+msg);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

}
