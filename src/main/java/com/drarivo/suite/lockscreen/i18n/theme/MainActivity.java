/*
 * Shows the theme's preview images in a card-style ViewPager with a single button whose role
 * depends on the locker app. The button opens the store page when the locker is missing or older
 * than min_zui_locker_version, and otherwise applies the theme. onCreate loads previews and builds
 * the handler and adapter before initViews wires them into views; onResume recomputes installed
 * and needsUpdate and refreshes the button. Applying removes old theme wallpapers and starts
 * WallpaperInstallTask on a new thread, which reports progress back through MainHandler.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.util.app.MarketUtils;
import com.common.android.util.app.PackageUtils;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.i18n.theme.adapter.PreviewAdapter;
import com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.R;
import com.drarivo.suite.lockscreen.i18n.theme.ui.LoadingDialog;
import com.drarivo.suite.lockscreen.i18n.theme.util.StatsUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    ViewPager viewPager;
    private PreviewAdapter adapter;
    /**
     * Equals 14/15, the scale CardPageTransformer gives a page exactly one position away.
     */
    static float SCALE_MIN = 0.93333334F;
    LoadingDialog progressDialog;
    Handler handler;
    RelativeLayout rootView;
    private TextView descView;
    private Button applyButton;
    private boolean installed;
    private boolean needsUpdate;
    private Drawable icon;
    private int iconPadding;


    private void loadPreviews() {
        // Created here in onCreate on the main thread, so the handler uses the main looper and the
        // background install task can update the dialog through it.
        handler = new MainHandler(this);
        adapter = new PreviewAdapter(this, null);
        Uri previewsUri = Uri.parse("content://" + getPackageName() + ".provider.ThemeDataProvider/previews");
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(previewsUri, null, null, null, null);
            if (cursor != null) {
                List<String> previews = new ArrayList<String>();
                while (cursor.moveToNext()) {
                    previews.add(cursor.getString(0));
                }
                // Only the first column of each row is read; if the query fails or returns null
                // the adapter keeps no previews.
                adapter.setPreviews(previews);
            }
        } catch (Throwable e) {
            //读取预览失败时不显示预览
        } finally {
            if (cursor != null) cursor.close();
        }

        //download button icons
        icon = getResources().getDrawable(R.drawable.icon_google_play);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set here to its
        // minimum size; without bounds the icon would draw at zero size.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        iconPadding = getResources().getDimensionPixelOffset(R.dimen.theme_apply_drawablePadding);
    }

    private void initViews() {
        TextView textView = findViewById(R.id.txt_theme_name);
        textView.setText(textView.getText().toString().toUpperCase());
        rootView = findViewById(R.id.root_view);
        descView = findViewById(R.id.txt_desc);
        applyButton = findViewById(R.id.btn_apply);
        viewPager = findViewById(R.id.view_pager);
        // Keeps three pages on each side alive so the neighbouring cards stay laid out and scaled
        // by the transformer.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new CardPageTransformer(this));
        viewPager.setOnPageChangeListener(new PreviewPageListener(this));
        viewPager.setAdapter(adapter);
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        // Runs before onResume, while installed is still false, so the download state shows until
        // onResume checks the package.
        updateButton();
    }

    private void bindListeners() {
        ((View) viewPager.getParent()).setOnTouchListener(new ViewTouchListener(this));
        applyButton.setOnClickListener(this);
    }

    /**
     * The download state takes priority over the update state, so a stale needsUpdate is ignored
     * while the locker is absent.
     */
    private void updateButton() {
        if (!installed) {
            applyButton.setCompoundDrawables(icon, null, null, null);
            applyButton.setCompoundDrawablePadding(iconPadding);
            applyButton.setText(R.string.download_zui_locker);
            descView.setText(getString(R.string.install_tips));
        } else if (needsUpdate) {
            applyButton.setCompoundDrawables(icon, null, null, null);
            applyButton.setCompoundDrawablePadding(iconPadding);
            applyButton.setText(R.string.update_zui_locker);
            descView.setText(getString(R.string.min_version_tips));
        } else {
            applyButton.setCompoundDrawables(null, null, null, null);
            applyButton.setCompoundDrawablePadding(0);
            applyButton.setText(R.string.apply);
            descView.setText(getString(R.string.apply_tips));
        }
    }

    private void applyTheme() {
        StatsUtils.trackEvent("ClickApply");
        Uri wallpaperUri = Uri.parse("content://com.drarivo.suite.lockscreen.i18n.provider.SelectedWallpapersProvider/selected_wallpaper");
        // Clears earlier rows of type 3 so WallpaperInstallTask, which inserts its rows with TYPE
        // 3, does not stack them on old entries.
        getContentResolver().delete(wallpaperUri, "TYPE = ?", new String[]{3 + ""});//删除锁屏壁纸中的主题壁纸
        new Thread(new WallpaperInstallTask(this)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                if (!installed || needsUpdate) {
                    String trackPrefix = "&referrer=utm_source%3Dtheme_";
                    // The referrer is URL-encoded: a theme name "My Theme" yields
                    // referrer=utm_source%3Dtheme_My_Theme, which decodes to
                    // utm_source=theme_My_Theme.
                    String trackedUrl = "https://play.google.com/store/apps/details?id=com.drarivo.suite.lockscreen.international" + trackPrefix + getString(R.string.theme_name).replaceAll(" ", "_");
                    MarketUtils.openUrl(getBaseContext(), trackedUrl);
                    if (!installed)
                        StatsUtils.trackEvent("ClickDownloadZuiLocker");
                    else
                        StatsUtils.trackEvent("ClickUpdateZuiLocker");
                } else {
                    applyTheme();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_preview_activity);
        // Order matters: initViews uses the adapter and icon built by loadPreviews, and
        // bindListeners uses the views found by initViews.
        loadPreviews();
        initViews();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        installed = PackageUtils.isPackageInstalled(this, "com.drarivo.suite.lockscreen.international");
        if (installed) {
            try {
                Context lockerContext = createPackageContext("com.drarivo.suite.lockscreen.international", Context.CONTEXT_IGNORE_SECURITY);
                int currentVersionCode = PackageUtils.getVersionCode(lockerContext);
                // If the package context cannot be created, needsUpdate keeps its previous value.
                needsUpdate = currentVersionCode < getResources().getInteger(R.integer.min_zui_locker_version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        updateButton();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
}
