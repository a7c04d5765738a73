/*
 * Runs MainActivity under Robolectric along four paths. The first checks the title and preview
 * cards after setup, and a side swipe. The second checks the apply button's label and hint as the
 * locker's versionCode changes between resumes. The third checks the store intent the button fires
 * when no locker is installed. The fourth is a full apply that fills the locker's wallpaper table
 * with the theme's wallpapers.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.i18n.provider.SelectedWallpapersProvider;
import com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.R;
import com.drarivo.suite.lockscreen.i18n.theme.util.SettingsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test object for each test method, so each test drives a fresh activity
     * through its own controller calls.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /**
     * Compares the apply button's text and the description text of the current activity with the
     * given string resources.
     */
    private void assertButton(int label, int tips) {
        MainActivity activity = controller.get();
        assertEquals(activity.getString(label), ((Button) activity.findViewById(R.id.btn_apply)).getText().toString());
        assertEquals(activity.getString(tips), ((TextView) activity.findViewById(R.id.txt_desc)).getText().toString());
    }

    @Test
    public void showsThemeNameInCapitalsAndScaledPreviewCards() throws Exception {
        MainActivity activity = controller.setup().get();
        assertEquals("LIGHT OF HOPE", ((TextView) activity.findViewById(R.id.txt_theme_name)).getText().toString());
        // There is one page per file in the previews assets, so the adapter count follows that
        // folder listing.
        assertEquals(activity.getAssets().list("previews").length, activity.viewPager.getAdapter().getCount());
        // The current card is at full scale and the next at MainActivity.SCALE_MIN, so scaling is
        // already applied on the first layout, before any scroll.
        assertEquals(1f, activity.viewPager.getChildAt(0).findViewById(R.id.img_cardView).getScaleX(), 0.001f);
        assertEquals(MainActivity.SCALE_MIN, activity.viewPager.getChildAt(1).findViewById(R.id.img_cardView).getScaleX(), 0.001f);

        // A swipe beside the centre card turns the page.
        View parent = (View) activity.viewPager.getParent();
        // Starting two pixels inside the parent's right edge puts the touch beside the centre
        // card, where the parent's listener passes it to the pager.
        float x = parent.getWidth() - 2;
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        // Ten moves of a twelfth of the width each carry the finger about 83% of the width to the
        // left over 1000 ms of event time. The assertion below shows this is enough to reach page
        // 1.
        for (int step = 1; step <= 10; step++) {
            x -= parent.getWidth() / 12f;
            parent.dispatchTouchEvent(MotionEvent.obtain(0, step * 100, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x, 100, 0));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void buttonFollowsTheLockerOnEveryResume() {
        // With no locker installed, the button offers the download with the install hint.
        controller.setup();
        assertButton(R.string.download_zui_locker, R.string.install_tips);
        // Installing alone changes nothing on screen. The pause and resume make the activity look
        // at the locker again, and at 19 it shows the update label with a left-hand drawable.
        Host.installLocker(19);
        controller.pause().resume();
        assertButton(R.string.update_zui_locker, R.string.min_version_tips);
        assertNotNull(((Button) controller.get().findViewById(R.id.btn_apply)).getCompoundDrawables()[0]);
        // At 20 the button turns to apply and loses that drawable. With 19 refused, the lowest
        // versionCode accepted is 20.
        Host.installLocker(20);
        controller.pause().resume();
        assertButton(R.string.apply, R.string.apply_tips);
        assertNull(((Button) controller.get().findViewById(R.id.btn_apply)).getCompoundDrawables()[0]);
    }

    @Test
    public void downloadOpensTheStorePageWithReferrer() {
        MainActivity activity = controller.setup().get();
        // No locker is installed in this test, so the click opens the store page instead of
        // applying.
        activity.findViewById(R.id.btn_apply).performClick();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The referrer is URL-encoded: %3D stands for the equals sign in
        // utm_source=theme_Light_of_Hope.
        assertEquals("https://play.google.com/store/apps/details?id=" + Host.LOCKER
                + "&referrer=utm_source%3Dtheme_Light_of_Hope", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Waits for the toast by sleeping 20 ms and idling the main looper, at most 200 times, about
     * four seconds. If no toast appears, the text is null and the comparison fails.
     */
    private void applyAndWait(MainActivity activity) throws InterruptedException {
        // Clearing earlier toasts stops the second apply from being satisfied by the first one's
        // toast.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_apply).performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.apply_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyReplacesTheThemesWallpapersInTheLocker() throws Exception {
        // The locker at 20 and its provider are registered before setup, so the activity starts in
        // the apply state.
        Host.setUp(20);
        MainActivity activity = controller.setup().get();
        applyAndWait(activity);
        // The row count below must equal the number of wallpaper assets after two applies, so the
        // second apply replaces the first one's rows rather than adding to them.
        applyAndWait(activity);

        String locker = "content://" + SelectedWallpapersProvider.AUTHORITY + "/";
        List<String> urls = new ArrayList<String>();
        // Collects each row's origin URL from the locker's selected_wallpaper table. Every row
        // must have TYPE 3, and the first URL is opened below to compare bytes.
        try (Cursor cursor = activity.getContentResolver().query(Uri.parse(locker + "selected_wallpaper"), null, null, null, null)) {
            while (cursor.moveToNext()) {
                assertEquals(3, cursor.getInt(1));
                urls.add(cursor.getString(0));
            }
        }
        String[] wallpapers = activity.getAssets().list("wallpapers");
        assertEquals(wallpapers.length, urls.size());
        // The apply also tells the locker which theme package was chosen, and this query reads
        // that value back.
        try (Cursor cursor = activity.getContentResolver().query(Uri.parse(locker + "selected_theme_package"), null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(activity.getPackageName(), cursor.getString(0));
        }

        // The locker reads each wallpaper back through this app's provider.
        try (InputStream copy = activity.getContentResolver().openInputStream(Uri.parse(urls.get(0)));
             InputStream asset = activity.getAssets().open("wallpapers/" + wallpapers[0])) {
            assertArrayEquals(asset.readAllBytes(), copy.readAllBytes());
        }

        // The receiver heard that the theme was applied.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, activity.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(activity, MainActivity.class)));
        assertTrue(SettingsUtils.isAutoApplyEnabled());
    }
}
