/*
 * Initialises stats and settings at process start, then configures the global ImageLoader with a
 * disk cache under the app's cache path. If building the cache in Constants.CACHE_DIR throws
 * IOException, it logs the error and retries once with Constants.CACHE_DIR_FALLBACK.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import android.app.Application;
import android.content.Context;

import com.common.android.util.log.LogUtil;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.common.android.util.storage.StorageUtils;
import com.drarivo.suite.lockscreen.i18n.theme.config.Constants;
import com.drarivo.suite.lockscreen.i18n.theme.util.SettingsUtils;
import com.drarivo.suite.lockscreen.i18n.theme.util.StatsUtils;

import java.io.File;
import java.io.IOException;

public class ZUIThemeApplication extends Application {
    /**
     * Images are cached both in memory, through weakly held entries with one size kept per image,
     * and on disk. Three loader threads serve the queue, and the most recently queued task is
     * loaded first.
     */
    private void initImageLoader(Context context, File cacheDir) throws IOException{
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .defaultDisplayImageOptions(options)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCache(new LruDiskCache(cacheDir, new Md5FileNameGenerator(),52428800L))//50MB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPriority(3)
                .build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StatsUtils.init(getApplicationContext());
        // Application.onCreate runs before activities and receivers are created, so these are
        // ready when MainActivity or ComponentControlReceiver use them.
        SettingsUtils.init(getApplicationContext());

        try {
            String cachePath= StorageUtils.getCachePath(getApplicationContext());
            File cacheDir = new File(cachePath+File.separator+ Constants.CACHE_DIR);
            initImageLoader(getApplicationContext(), cacheDir);
        } catch (IOException e) {
            LogUtil.error("NiceLockApplication", "cache can't be initialized when instantiating UniversalImageLoader instance");
            String cachePath= StorageUtils.getCachePath(getApplicationContext());
            File cacheDir = new File(cachePath+File.separator+ Constants.CACHE_DIR_FALLBACK);
            try {
                // If the fallback also fails, the trace is printed and ImageLoader.init is not
                // called.
                initImageLoader(getApplicationContext(), cacheDir);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }
}
