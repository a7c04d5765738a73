/*
 * Switches a component between the enabled and disabled states through the package manager. enable
 * and disable differ only in the state constant they pass to one private helper, so the flag
 * argument lives in one place.
 */
package com.drarivo.suite.lockscreen.i18n.theme.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentUtils {

    public static void enable(Context context, ComponentName component) {
        setEnabledState(context, component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public static void disable(Context context, ComponentName component) {
        setEnabledState(context, component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    /** The app keeps running while the state changes. */
    private static void setEnabledState(Context context, ComponentName component, int state) {
        context.getPackageManager().setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }

}
