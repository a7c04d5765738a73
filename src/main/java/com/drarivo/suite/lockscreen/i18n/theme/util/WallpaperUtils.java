package com.drarivo.suite.lockscreen.i18n.theme.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.android.util.hash.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The theme's wallpapers as copied into this app's own files, each keyed by its origin URL.
 */
public class WallpaperUtils {

    private static final String SELECTED_PREFERENCES = "selected_wallpapers";

    /** Where the copy of the wallpaper from url is kept. */
    public static File getFile(Context context, String url) {
        return new File(context.getFilesDir(), Md5Utils.md5(url));
    }

    /**
     * Copies the stream into the wallpaper's file. True when the copy is whole; when reading or
     * writing fails, the part written is removed and false is returned.
     */
    public static boolean store(Context context, String url, InputStream inputStream) {
        File file = getFile(context, url);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
            } finally {
                outputStream.close();
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    public static boolean exists(Context context, String url) {
        return getFile(context, url).exists();
    }

    public static void select(Context context, String url) {
        getSelected(context).edit().putBoolean(url, true).apply();
    }

    public static boolean isSelected(Context context, String url) {
        return getSelected(context).getBoolean(url, false);
    }

    private static SharedPreferences getSelected(Context context) {
        return context.getSharedPreferences(SELECTED_PREFERENCES, Context.MODE_PRIVATE);
    }

}
