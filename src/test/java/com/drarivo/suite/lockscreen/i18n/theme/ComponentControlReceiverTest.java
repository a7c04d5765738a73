/*
 * Sends broadcasts to ComponentControlReceiver and reads MainActivity's enabled setting after each
 * one. Removing the locker disables the activity. An install changes nothing while auto-apply is
 * off. The applied action carrying this app's package enables the activity and turns auto-apply
 * on. After that, a locker install enables the activity only at versionCode 20, not 19.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.drarivo.suite.lockscreen.i18n.theme.util.SettingsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentControlReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName mainActivity = new ComponentName(app, MainActivity.class);

    private int send(String action, String packageName) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // setting is read.
        shadowOf(Looper.getMainLooper()).idle();
        return app.getPackageManager().getComponentEnabledSetting(mainActivity);
    }

    @Test
    public void lockerEventsEnableOrDisableMainActivity() {
        final int enabled = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        final int disabled = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // Installs the locker at versionCode 20 and registers the receiver with a filter that
        // accepts package: data, which these broadcasts carry.
        Host.setUp(20);
        assertEquals(disabled, send(Intent.ACTION_PACKAGE_REMOVED, Host.LOCKER));
        // Auto-apply is still off: installing the locker changes nothing.
        assertEquals(disabled, send(Intent.ACTION_PACKAGE_ADDED, Host.LOCKER));

        // Another package's broadcasts change nothing.
        String applied = "com.drarivo.suite.lockscreen.i18n.theme.ComponentControlReceiver";
        assertEquals(disabled, send(applied, "other.theme"));
        assertEquals(enabled, send(applied, app.getPackageName()));
        assertTrue(SettingsUtils.isAutoApplyEnabled());
        assertEquals(enabled, send(Intent.ACTION_PACKAGE_REMOVED, "other.app"));

        assertEquals(disabled, send(Intent.ACTION_PACKAGE_REMOVED, Host.LOCKER));
        // With auto-apply on, an install at 19 is still refused and one at 20 enables the
        // activity, so the version is checked on every install.
        Host.installLocker(19);
        assertEquals(disabled, send(Intent.ACTION_PACKAGE_ADDED, Host.LOCKER));
        Host.installLocker(20);
        assertEquals(enabled, send(Intent.ACTION_PACKAGE_ADDED, Host.LOCKER));
    }
}
