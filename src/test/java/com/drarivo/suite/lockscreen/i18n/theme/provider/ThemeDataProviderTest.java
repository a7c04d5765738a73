/*
 * Queries the provider at the package name plus .provider.ThemeDataProvider and expects one
 * previews row per asset, in listing order. It then stores a wallpaper from a stream that fails on
 * its first read, and opening that URI must throw FileNotFoundException, because store removed the
 * file it had begun.
 */
package com.drarivo.suite.lockscreen.i18n.theme.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.drarivo.suite.lockscreen.i18n.theme.util.WallpaperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ThemeDataProviderTest {

    @Test
    public void servesPreviewsAndOnlyWholeWallpapers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = "content://" + app.getPackageName() + ".provider.ThemeDataProvider/";
        String[] names = app.getAssets().list("previews");
        try (Cursor cursor = app.getContentResolver().query(Uri.parse(base + "previews"), null, null, null, null)) {
            assertEquals(names.length, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("assets://previews/" + names[0], cursor.getString(0));
        }

        // A copy that breaks off while reading is not kept, so the wallpaper is missing.
        String broken = base + "wallpapers/broken.png";
        // Only the single-byte read is overridden, but InputStream's buffer read calls it. So the
        // buffer read made by WallpaperUtils.store throws on its first call.
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }
        };
        // store created the file before reading, so the false return also means it deleted that
        // empty file.
        assertFalse(WallpaperUtils.store(app, broken, failing));
        try {
            app.getContentResolver().openInputStream(Uri.parse(broken));
            fail("a missing wallpaper was opened");
        } catch (FileNotFoundException expected) {
        }
    }
}
