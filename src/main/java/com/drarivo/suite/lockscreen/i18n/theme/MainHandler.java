/*
 * Turns the install task's messages into dialog and toast updates on the thread it was created on.
 * A what of 1 opens the progress dialog with arg2 as the maximum, and 3 sets the progress to arg1.
 * A what of 0 closes the dialog and reports success when arg1 is nonzero or failure when arg1 is
 * 0, logging the matching event.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.R;
import com.drarivo.suite.lockscreen.i18n.theme.util.StatsUtils;

class MainHandler extends Handler {
    final MainActivity activity;

    public MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.progressDialog.setProgress(0);
                activity.progressDialog.setMax(msg.arg2);
                activity.progressDialog.show();
                break;
            case 3:
                activity.progressDialog.setProgress(msg.arg1);
                break;
            case 0:
                activity.progressDialog.dismiss();
                // WallpaperInstallTask sends (0, 1, 1) on success and (0, 0, 0) after an
                // IOException.
                if (msg.arg1 == 0) {
                    Toast.makeText(activity, activity.getString(R.string.apply_failed), Toast.LENGTH_SHORT).show();
                    StatsUtils.trackEvent("ApplyFailed");
                } else {
                    Toast.makeText(activity, activity.getString(R.string.apply_success), Toast.LENGTH_SHORT).show();
                    StatsUtils.trackEvent("ApplySuccess");
                }
                break;
            default:
                break;
        }
    }
}
