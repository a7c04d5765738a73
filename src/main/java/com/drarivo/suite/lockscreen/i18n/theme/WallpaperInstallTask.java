/*
 * Runs off the main thread to copy every asset under wallpapers into the locker's wallpaper store
 * and register each as a TYPE 3 row in its selected-wallpaper provider. It then records this
 * package as the selected theme and broadcasts to ComponentControlReceiver so MainActivity is
 * enabled. Start, per-item progress and the outcome are reported through the activity's handler.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.drarivo.suite.lockscreen.i18n.theme.util.WallpaperUtils;

import java.io.IOException;
import java.io.InputStream;

class WallpaperInstallTask implements Runnable {
    final MainActivity activity;

    WallpaperInstallTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            //把主题的壁纸文件转移到壁纸提供器中
            ContentResolver resolver = activity.getContentResolver();
            Uri wallpaperUri = Uri.parse("content://com.drarivo.suite.lockscreen.i18n.provider.SelectedWallpapersProvider/selected_wallpaper");
            Uri themeUri = Uri.parse("content://com.drarivo.suite.lockscreen.i18n.provider.SelectedWallpapersProvider/selected_theme_package");
            String[] wallpapers = activity.getAssets().list("wallpapers");
            int count = wallpapers.length;
            // Opens the dialog with max = count; with three wallpapers the progress then goes 1,
            // 2, 3.
            activity.handler.sendMessage(activity.handler.obtainMessage(1, 0, count));
            for (int i = 0; i < count; i++) {
                activity.handler.sendMessage(activity.handler.obtainMessage(3, i + 1, count));
                String name = wallpapers[i];
                // The origin URL is this theme's ThemeDataProvider path plus the asset name, and
                // serves as the key for exists, store, isSelected and select.
                String originUrl = "content://com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.provider.ThemeDataProvider/wallpapers/" + name;
                ContentValues values = new ContentValues();
                values.put("ORIGIN_URL", originUrl);
                values.put("TYPE", 3);
                boolean written = false;
                //从本地导入
                if (!WallpaperUtils.exists(activity.getBaseContext(), originUrl)) {
                    InputStream inputStream = activity.getAssets().open("wallpapers/" + name);
                    written = WallpaperUtils.store(activity.getBaseContext(), originUrl, inputStream);
                    inputStream.close();
                } else {
                    written = true;
                }
                //存入壁纸提供器
                if (written) {
                    if (!WallpaperUtils.isSelected(activity.getBaseContext(), originUrl)) {
                        WallpaperUtils.select(activity.getBaseContext(), originUrl);
                    }
                }
                // The provider row is inserted whether or not the store succeeded.
                resolver.insert(wallpaperUri, values);
            }
            //把主题包名保存到壁纸提供器
            ContentValues values = new ContentValues();
            values.put("theme_package", activity.getPackageName());
            resolver.update(themeUri, values, null, null);
            //通知ComponentControlReceiver
            Intent intent = new Intent("com.drarivo.suite.lockscreen.i18n.theme.ComponentControlReceiver");
            // The receiver compares this package: data against its own package name before
            // enabling.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.sendBroadcast(intent);
            //完成
            activity.handler.sendMessage(activity.handler.obtainMessage(0, 1, 1));
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException anywhere in the run ends it here with arg1 0, so the handler shows
            // the failure toast.
            activity.handler.sendMessage(activity.handler.obtainMessage(0, 0, 0));//通知app应用主题过程中发生错误
        }
    }
}
