/*
 * Keeps inserted rows and the last theme package in fields for the life of the provider object,
 * with each access synchronized. A query on any path other than selected_theme_package lists every
 * row and ignores projection, selection and order.
 */
package com.drarivo.suite.lockscreen.i18n.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the locker app's wallpaper provider, a separate program that can't be had here. It
 * keeps its rows in memory: "selected_wallpaper" takes inserts, deletes with the selection
 * "TYPE = ?" and lists ORIGIN_URL and TYPE; "selected_theme_package"
 * keeps the theme_package of the last update.
 */
public class SelectedWallpapersProvider extends ContentProvider {
    public static final String AUTHORITY = "com.drarivo.suite.lockscreen.i18n.provider.SelectedWallpapersProvider";

    private final List<ContentValues> wallpapers = new ArrayList<ContentValues>();
    private String themePackage;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("selected_theme_package".equals(uri.getLastPathSegment())) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"theme_package"});
            cursor.addRow(new Object[]{themePackage});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"ORIGIN_URL", "TYPE"});
        for (ContentValues values : wallpapers) {
            cursor.addRow(new Object[]{values.getAsString("ORIGIN_URL"), values.getAsInteger("TYPE")});
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        wallpapers.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, wallpapers.size());
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Iterator<ContentValues> i = wallpapers.iterator(); i.hasNext(); ) {
            ContentValues values = i.next();
            if (selectionArgs[0].equals(values.getAsString("TYPE"))) {
                i.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        themePackage = values.getAsString("theme_package");
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
