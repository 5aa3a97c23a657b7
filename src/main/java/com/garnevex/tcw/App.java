/*
 * Sets up process-wide libraries when the application starts, reads the distribution channel from
 * manifest metadata, and registers the video SDK only once the stored user agreement flag is true.
 * Other code reaches the app through the static instance, which onCreate assigns before anything
 * else runs. It also offers helpers: a language lookup that prefers a saved preference over the
 * system locale, a reflective system font swap, and a delayed start of a floating foreground
 * service.
 */
package com.garnevex.tcw;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.aliyun.svideosdk.AlivcSdkCore;
import com.hjq.toast.Toaster;
import com.garnevex.tcw.mvp.service.FloatingViewService;
import com.garnevex.tcw.mvp.ui.FullScreenWordActivity;
import com.garnevex.tcw.mvp.ui.alivideo.AlivcAssetInstaller;
import com.garnevex.tcw.mvp.ui.alivideo.AlivcTaskRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import app.util.LogUtils;
import app.util.PrefsHelper;

public class App extends Application {
    /**
     * Assigned in onCreate; currentLanguage and the runnable posted by startFloatingService read
     * it, so both assume onCreate has already run.
     */
    public static App instance;
    public String channel;
    public static int launchCount;
    public static float screenScale;
    public static boolean debugMode;
    public boolean enabled = false;
    public String staticTokenA = "YOUR_APP_ID";
    public String staticTokenB = "YOUR_APP_KEY";

    public String currentLanguage() {
        // A missing or empty saved value falls back to the first configured locale, e.g. "" on a
        // French-locale device yields "fr".
        String language = (String) PrefsHelper.getPref(this, "album_other", "current_language", "");
        return !TextUtils.isEmpty(language) ? language : instance.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * Excludes FullScreenWordActivity from AutoSize adaptation, registers the video SDK and logs
     * its result, then installs the SDK assets off the calling thread through AlivcTaskRunner.
     */
    public void initSdk() {
        try {
            String str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BUGLY_APP_CHANNEL");
        } catch (Exception unused) {
        }
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(FullScreenWordActivity.class);
        LogUtils.log("aaaaaa", "AlivcSdkCore:" + AlivcSdkCore.register(this));
        AlivcTaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                AlivcAssetInstaller.install(App.this.getApplicationContext());
            }
        });
    }

    public final void setWebViewDataSuffix() {
        // setDataDirectorySuffix exists only from API 28; using the process name gives each
        // process its own WebView data directory.
        if (Build.VERSION.SDK_INT >= 28) {
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }
    }

    /**
     * Tries to replace the whole system font map with one holding only the msyh.ttf asset under
     * "SERIF"; if that private field cannot be set, it falls back to overwriting the static
     * Typeface.SERIF field.
     */
    public final void replaceSystemFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "msyh.ttf");
        try {
            Map map = new HashMap();
            map.put("SERIF", typeface);
            Field fontMapField = Typeface.class.getDeclaredField("sSystemFontMap");
            fontMapField.setAccessible(true);
            fontMapField.set(null, map);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Field serifField = Typeface.class.getDeclaredField("SERIF");
                serifField.setAccessible(true);
                serifField.set(null, typeface);
            } catch (NoSuchFieldException | IllegalAccessException unused) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Toaster.init(this);
        AutoSizeConfig.getInstance().init(this);
        try {
            String str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BUGLY_APP_CHANNEL");
        } catch (Exception unused) {
        }
        PackageManager packageManager = instance.getPackageManager();
        if (packageManager != null) {
            try {
                // String.valueOf turns a missing channel key into the text "null" rather than a
                // null field.
                this.channel = String.valueOf(packageManager.getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA).metaData.get("BUGLY_APP_CHANNEL"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // SDK setup is skipped at startup until the agreement flag is stored as true, so initSdk
        // is not run here on a first launch.
        if (PrefsHelper.getBoolean(instance, "user_agreement", false)) {
            initSdk();
        }
        setWebViewDataSuffix();
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * The Handler is bound to the calling thread's looper, so the caller needs one; after 2000 ms
     * it starts FloatingViewService as a foreground service with the text and position, the latter
     * under the key "readPostion" exactly as spelled.
     */
    public void startFloatingService(final String content, final int readPosition) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(App.instance, FloatingViewService.class);
                intent.putExtra("content", content);
                intent.putExtra("readPostion", readPosition);
                App.this.startForegroundService(intent);
            }
        }, 2000L);
    }
}
