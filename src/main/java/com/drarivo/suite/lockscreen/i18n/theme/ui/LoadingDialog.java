package com.drarivo.suite.lockscreen.i18n.theme.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows how many of the theme's wallpapers have been installed, as a bar.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
    }
}
