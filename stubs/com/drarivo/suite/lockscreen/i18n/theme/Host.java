package com.drarivo.suite.lockscreen.i18n.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.i18n.provider.SelectedWallpapersProvider;
import com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a run under Robolectric: the locker app at a chosen version, its wallpaper
 * provider stand-in, and waiting for the preview images.
 */
public class Host {
    public static final String LOCKER = "com.drarivo.suite.lockscreen.international";

    /** Installs the locker package at the versionCode, or replaces the one installed. */
    public static void installLocker(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = LOCKER;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = LOCKER;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Installs the locker when a versionCode is given, registers its provider stand-in, and
     * registers ComponentControlReceiver with its manifest filter: Robolectric registers manifest
     * receivers with their actions only, so broadcasts with package data would miss it.
     */
    public static SelectedWallpapersProvider setUp(Integer lockerVersion) {
        if (lockerVersion != null) {
            installLocker(lockerVersion);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction("com.drarivo.suite.lockscreen.i18n.theme.ComponentControlReceiver");
        filter.addDataScheme("package");
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new ComponentControlReceiver(), filter);
        return Robolectric.setupContentProvider(SelectedWallpapersProvider.class, SelectedWallpapersProvider.AUTHORITY);
    }

    /** Runs the main looper until every card shows its image, or ten seconds have passed. */
    public static boolean waitForPreviews(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean loaded = activity.viewPager.getChildCount() > 0;
            for (int c = 0; c < activity.viewPager.getChildCount(); c++) {
                ImageView card = (ImageView) activity.viewPager.getChildAt(c).findViewById(R.id.img_cardView);
                loaded &= card.getDrawable() != null;
            }
            if (loaded) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
