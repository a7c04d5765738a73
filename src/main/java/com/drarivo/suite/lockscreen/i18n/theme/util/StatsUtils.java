package com.drarivo.suite.lockscreen.i18n.theme.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StatsUtils {

    private static Context context;

    /**
     * Keeps the application context that events are reported with.
     */
    public static void init(Context context) {
        StatsUtils.context = context;
    }

    public static void trackEvent(String event) {
        MobclickAgent.onEvent(context, event);
    }

}
