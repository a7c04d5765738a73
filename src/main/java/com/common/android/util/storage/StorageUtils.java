package com.common.android.util.storage;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * Path of the app's cache folder: the external one when there is one, else the internal one.
     */
    public static String getCachePath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath();
    }

}
