/*
 * Checks what the application's onCreate does to the ImageLoader singleton. It must start it with
 * the disk cache in CACHE_DIR under StorageUtils' cache path. If a plain file holds that folder's
 * name, it must use CACHE_DIR_FALLBACK instead.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.android.util.storage.StorageUtils;
import com.drarivo.suite.lockscreen.i18n.theme.config.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZUIThemeApplicationTest {

    @Test
    public void startSetsUpImageLoaderWithDiskCacheAndFallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cachePath = new File(StorageUtils.getCachePath(app));
        // The loader is a singleton that outlives each test's application: set it up anew.
        ImageLoader.getInstance().destroy();
        // onCreate is called by hand on the already created application to run the set-up again
        // after the destroy.
        app.onCreate();
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(new File(cachePath, Constants.CACHE_DIR), ImageLoader.getInstance().getDiskCache().getDirectory());

        // A file where the cache folder should be makes the first set-up fail.
        ImageLoader.getInstance().destroy();
        File cacheDir = new File(cachePath, Constants.CACHE_DIR);
        // listFiles is not null here, since the first set-up made the folder. The folder has to be
        // emptied before File.delete can remove it.
        for (File file : cacheDir.listFiles()) {
            file.delete();
        }
        cacheDir.delete();
        // createNewFile returns true only when nothing existed by that name, so this also proves
        // the folder was removed.
        assertTrue(cacheDir.createNewFile());
        app.onCreate();
        assertEquals(new File(cachePath, Constants.CACHE_DIR_FALLBACK), ImageLoader.getInstance().getDiskCache().getDirectory());
    }
}
