/*
 * Gives every screen shared plumbing: a lazily created CompositeDisposable that is cleared on
 * destroy, status-bar and cutout styling through ImmersionBar and window flags, AutoSize screen
 * adaptation, and preference-backed checks for agreement, token and language. Subclasses call
 * addDisposable while running and rely on onDestroy to dispose everything. onCreate initialises
 * ImmersionBar before any subclass setup runs. Resources are served through ResourcesHelper, so
 * every getResources call here, including the status-bar height lookup, goes through it.
 */
package com.garnevex.tcw.mvp.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.garnevex.tcw.App;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.internal.CustomAdapt;

import resources.ResourcesHelper;

import util.IntentHelper;
import app.util.PrefsHelper;
import app.util.DialogUtils;

import app.ui.Gate;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements Gate, CustomAdapt {
    /**
     * Null until the first addDisposable and again after clearDisposables, so every use checks for
     * null.
     */
    public CompositeDisposable disposables;
    public boolean enabled = true;

    public String getActivityName() {
        return getClass().getSimpleName();
    }

    public void clearDisposables() {
        if (disposables != null) {
            // clear disposes every member; nulling the field afterwards makes the next
            // addDisposable start a fresh container.
            disposables.clear();
        }
        disposables = null;
    }

    /**
     *  移除对象
     * @param disposable
     */
    public void removeDisposable(Disposable disposable) {
        if (disposables != null && disposables.size() > 0) {
            // CompositeDisposable.remove also disposes the item when it was a member; nothing
            // happens when the container is null or empty.
            disposables.remove(disposable);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int colorRes) {
        try {
            ImmersionBar.with(this).statusBarColor(colorRes).fitsSystemWindows(true).statusBarDarkFont(true, 0.2F).init();

        } catch (Exception e) {

        }
    }

    /**
     * 状态栏字体颜色
     */
    public void setLightStatusBar(boolean dark) {
        View view = getWindow().getDecorView();
        if (view != null) {
            // Only the light-status-bar bit is changed, so other system UI flags stay as they
            // were. With dark true the flag makes status icons draw dark on a light bar.
            int vis = view.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            view.setSystemUiVisibility(vis);
        }
    }

    /**
     * 设置底部导航栏背景颜色
     */
    public void setNavigationBarColor(int colorRes) {
        try {
            ImmersionBar.with(this).statusBarColor(colorRes).statusBarDarkFont(true, 0.2F).init();

        } catch (Exception e) {

        }
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public Resources getResources() {
        return ResourcesHelper.getResources(this);
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth returning true, AutoSize scales layouts so the screen width counts as
        // 375 dp.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    public boolean hasPermission(String permission){
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void enableCutoutMode(){
        // The cutout field exists only from API 28. The short-edges mode lets content draw into
        // the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    /**
     * 是否已获得存储写入权限
     */
    public boolean hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public String[] getRequiredPermissions(){
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    public boolean isEnterBasic() {
        return PrefsHelper.getBoolean(App.instance, "enter_basic", false);
    }

    public boolean isUserAgreed() {
        return PrefsHelper.getBoolean(App.instance, "user_agreement", false);
    }

    public void showAgreementDialog() {
        String content = "";
        // Only a click whose view carries the tag "agree" stores the agreement flag and starts SDK
        // initialisation; any other click leaves the flag unset.
        DialogUtils.showAgreementDialog(this, content, view -> {
            if (view.getTag() != null && view.getTag().equals("agree")) {
                PrefsHelper.putAlbumPref(App.instance, "user_agreement", Boolean.TRUE);
                App.instance.initSdk();
            }

        });
    }

    public String getChannel() {
        PackageManager pm = App.instance.getPackageManager();
        if (pm != null) {
            ApplicationInfo appInfo = null;
            String channelName = null;
            try {
                appInfo = pm.getApplicationInfo(App.instance.getPackageName(), PackageManager.GET_META_DATA);
                // Reads the BUGLY_APP_CHANNEL meta-data entry; String.valueOf turns a missing
                // entry into the text "null" rather than a null reference.
                channelName = String.valueOf(appInfo.metaData.get("BUGLY_APP_CHANNEL"));
                return channelName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no PackageManager or the package lookup fails.
        return null;
    }

    public boolean hasToken() {
        String token = PrefsHelper.getString(this, "token", "");
        // A token counts as present only when the stored value differs from the empty default.
        return !token.equals("");
    }

    public String getLanguage() {
        // A language saved in preferences wins; otherwise the first system locale is used, with
        // "zh" as the fallback when that is empty.
        String language = (String) PrefsHelper.getPref(this, "album_other", "current_language", "");
        if (!TextUtils.isEmpty(language)){
            return language;
        }
        String strlan = App.instance.getResources().getConfiguration().getLocales().get(0).getLanguage();
        if (TextUtils.isEmpty(strlan)) {
            strlan = "zh";
        }
        return strlan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure on the first init is retried once; if the retry also throws, the exception
        // leaves onCreate.
        try {
            ImmersionBar.with(this).init();
        } catch (Exception e) {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the framework's own teardown runs.
        clearDisposables();
        super.onDestroy();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is not found, and the height then stays 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final void openAppSettings() {
        try {
            // Prefers the specific settings intent and falls back to the default one when none is
            // offered. If starting either throws, the default intent is tried once more and a
            // second failure is swallowed.
            Intent intent = IntentHelper.getSettingsIntent(this);
            if (intent == null){
                intent = IntentHelper.getDefaultSettingsIntent(this);
            }
            startActivity(intent);
        } catch (Exception e) {
            try {
                startActivity(IntentHelper.getDefaultSettingsIntent(this));
            } catch (Exception e2) {

            }
        }
    }

    public void openAppSettingsAction() {
        openAppSettings();
    }
}
