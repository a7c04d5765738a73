package com.drarivo.suite.lockscreen.i18n.theme;

import android.app.Application;
import android.content.Context;

import com.a.a.a.a.b.c;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.h;
import com.a.a.b.j;
import com.common.android.util.log.LogUtil;
import com.common.android.util.storage.StorageUtils;
import com.drarivo.suite.lockscreen.i18n.theme.config.Constants;
import com.drarivo.suite.lockscreen.i18n.theme.util.SettingsUtils;
import com.drarivo.suite.lockscreen.i18n.theme.util.StatsUtils;

import java.io.File;
import java.io.IOException;

public class ZUIThemeApplication extends Application {
    private void initImageLoader(Context context, File cacheDir) throws IOException{
        com.a.a.b.d_2 options = new f_2()
                .a(true)
                .b(true)
                .a();
        h config = new j(context)
                .b(3)
                .a(options)
                .a()
                .a(new com.a.a.a.b.a.c())
                .a(new com.a.a.a.a.a.a.h(cacheDir, new c(),52428800L))//50MB
                .a(com.a.a.b.a.h.LIFO)
                .a(3)
                .b();
        g_2.a().a(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StatsUtils.init(getApplicationContext());
        SettingsUtils.init(getApplicationContext());

        // If setting up the first cache directory throws, the fallback directory is tried once.
        try {
            String cachePath= StorageUtils.getCachePath(getApplicationContext());
            File cacheDir = new File(cachePath+File.separator+ Constants.CACHE_DIR);
            initImageLoader(getApplicationContext(), cacheDir);
        } catch (IOException e) {
            LogUtil.error("NiceLockApplication", "cache can't be initialized when instantiating UniversalImageLoader instance");
            String cachePath= StorageUtils.getCachePath(getApplicationContext());
            File cacheDir = new File(cachePath+File.separator+ Constants.CACHE_DIR_FALLBACK);
            try {
                initImageLoader(getApplicationContext(), cacheDir);
            } catch (IOException e1) {
                // A second failure is only printed, so onCreate never fails because of the image
                // cache.
                e1.printStackTrace();
            }
        }

    }
}
