/*
 * Enables or disables MainActivity's component in response to package broadcasts about the locker
 * app and to the custom broadcast sent after a theme is applied. When the locker is installed, it
 * is enabled only if auto-apply is on and the locker's version code meets min_zui_locker_version.
 * When the locker is removed, it is disabled. The custom broadcast enables it and switches
 * auto-apply on, so a later locker reinstall enables it again.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.common.android.util.app.PackageUtils;
import com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.R;
import com.drarivo.suite.lockscreen.i18n.theme.util.ComponentUtils;
import com.drarivo.suite.lockscreen.i18n.theme.util.SettingsUtils;

public class ComponentControlReceiver extends BroadcastReceiver {

    /**检查ZUI Locker版本是否合法*/
    private boolean isLockerVersionOk(Context context) {
        // Stays false if the locker package cannot be resolved, since the NameNotFoundException is
        // caught and the method falls through.
        int version = 0;
        try {
            Context lockerContext =context.createPackageContext("com.drarivo.suite.lockscreen.international",Context.CONTEXT_IGNORE_SECURITY);
            version= PackageUtils.getVersionCode(lockerContext);
            //min_zui_locker_version取自本主题apk的资源
            if(version>=context.getResources().getInteger(R.integer.min_zui_locker_version)){
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isLockerPackage(String pkgname){
        return "com.drarivo.suite.lockscreen.international".equals(pkgname);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action =intent.getAction();
        String pkgname ="";
        // Package broadcasts carry "package:<name>" data, so the scheme-specific part is the
        // package name; without data pkgname stays empty and no branch matches.
        if(intent.getData()!=null){
            pkgname=intent.getData().getSchemeSpecificPart();
        }
        switch (action){
            case Intent.ACTION_PACKAGE_ADDED://安装ZUI Locker之后要响应。
                if (isLockerPackage(pkgname)) {
                    if (SettingsUtils.isAutoApplyEnabled() && isLockerVersionOk(context)) {
                        ComponentUtils.enable(context,new ComponentName(context,MainActivity.class));
                    }
                }
                break;
            case Intent.ACTION_PACKAGE_REMOVED://删除ZUI Locker之后要响应
                if(isLockerPackage(pkgname)){
                    ComponentUtils.disable(context, new ComponentName(context,MainActivity.class));
                }
                break;
            case "com.drarivo.suite.lockscreen.i18n.theme.ComponentControlReceiver"://应用主题之后发出的自定义广播，包名是本主题时就设成enabled。
                // Only a broadcast naming this theme's own package counts.
                if(context.getPackageName().equals(pkgname)){
                    ComponentUtils.enable(context, new ComponentName(context,MainActivity.class));
                    SettingsUtils.setAutoApplyEnabled(true);
                }
                break;
        }
    }
}
