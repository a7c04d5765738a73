/*
 * Answers two requests from other apps. A query whose last segment is previews gets a one-column
 * cursor built from the asset folder listing. openFile hands back a descriptor for the file that
 * WallpaperUtils.getFile maps the whole URI string to. The write methods change nothing, and
 * getType gives null.
 */
package com.drarivo.suite.lockscreen.i18n.theme.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.drarivo.suite.lockscreen.i18n.theme.util.WallpaperUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the theme's data: ".../previews" lists the preview images, one row each with an image
 * loader URI in its first column; ".../wallpapers/NAME" opens a wallpaper copied by
 * WallpaperUtils.store, for the locker to read.
 */
public class ThemeDataProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any other path, wallpaper URIs included, gives null rather than an empty cursor.
        if (!"previews".equals(uri.getLastPathSegment())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"uri"});
        // Only the listing itself can throw here, so on failure the caller gets an empty cursor,
        // not null.
        try {
            for (String name : getContext().getAssets().list("previews")) {
                cursor.addRow(new Object[]{"assets://previews/" + name});
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file name is the hash of the full URI string, so a wallpaper is found only when
        // WallpaperUtils.store was given exactly this URI as its url. If store failed, it removed
        // its file, and the check below throws.
        File file = WallpaperUtils.getFile(getContext(), uri.toString());
        if (!file.exists()) {
            throw new FileNotFoundException(uri.toString());
        }
        // The requested mode is ignored: the descriptor is read-only whatever the caller asked
        // for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
