/*
 * Overwrites the density fields of the application's and an activity's DisplayMetrics so that dp
 * values scale with screen width, and can put the device's own values back. The first adapt or
 * restore call records the untouched density, scaledDensity and densityDpi in the system* statics.
 * The first adapt call also records the base* values and registers a callback that refreshes
 * baseScaledDensity when the configuration changes. adaptDensityToWidth targets designWidth,
 * adaptDensityToWidthValue targets a width the caller passes, and restoreSystemDensity undoes
 * either. All state is static and shared across activities, and the new values only affect
 * dimensions resolved after the call.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.garnevex.tcw.App;

public class DensityAdapter {

    /**
     * Density seen the first time an adapt method ran; 0 means it is not yet captured. It is the
     * divisor that turns baseScaledDensity into a font-scale ratio.
     */
    public static float baseDensity;

    /**
     * Width in dp that the full screen width is mapped to; with 360, a 1080-pixel-wide screen gets
     * density 3.0.
     */
    public static float designWidth = 360f;
    /**
     * Font-aware density; the registered callback refreshes it so later adapt calls follow the
     * user's font size.
     */
    public static float baseScaledDensity;
    /**
     * Device value captured before any override; 0 marks it as not yet captured, which is why
     * every method tests systemDensity first.
     */
    public static float systemDensity;
    public static float systemScaledDensity;
    public static int systemDensityDpi;
    /**
     * Writes the captured device values back into both metrics objects. If nothing was captured
     * yet, it records the current values first; these are unmodified, because every adapt method
     * captures before it overwrites.
     */
    public static void restoreSystemDensity(@NonNull Activity activity, @NonNull Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        if (systemDensity == 0) {
            systemDensity = appDisplayMetrics.density;
            systemScaledDensity = appDisplayMetrics.scaledDensity;
            systemDensityDpi = appDisplayMetrics.densityDpi;
            Log.i("adapteradapter", "local localDensity = " + systemDensity +
                    " localScaledDensity = " + systemScaledDensity +
                    " localDensityDpi = " + systemDensityDpi);
        }

        // The application's metrics are reset as well as the activity's, because the adapt methods
        // overwrite both.
        appDisplayMetrics.scaledDensity = systemScaledDensity;
        appDisplayMetrics.density = systemDensity;
        appDisplayMetrics.densityDpi = systemDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.scaledDensity = systemScaledDensity;
        activityDisplayMetrics.density = systemDensity;
        activityDisplayMetrics.densityDpi = systemDensityDpi;
        Log.i("adapteradapter", "local localDensity = " + systemDensity +
                " localScaledDensity = " + systemScaledDensity +
                " localDensityDpi = " + systemDensityDpi);
    }

    /**
     * Maps designWidth dp onto the application's current widthPixels and writes the result into
     * both metrics objects. scaledDensity keeps the ratio of base scaled density to base density,
     * so the user's font scale carries over.
     */
    public static void adaptDensityToWidth(@NonNull Activity activity, @NonNull Application application) {
        final DisplayMetrics appDm = application.getResources().getDisplayMetrics();
        // Capture must happen before the overrides below; otherwise restoreSystemDensity would
        // later write back adapted values.
        if (systemDensity == 0f) {
            systemDensity = appDm.density;
            systemScaledDensity = appDm.scaledDensity;
            systemDensityDpi = appDm.densityDpi;
            Log.i("adapteradapter", "local localDensity = " + systemDensity +
                    " localScaledDensity = " + systemScaledDensity +
                    " localDensityDpi = " + systemDensityDpi);
        }

        // The callback is registered only on this first pass, so repeated calls do not stack
        // listeners. adaptDensityToWidthValue checks the same field.
        if (baseDensity == 0f) {
            baseDensity = appDm.density;
            baseScaledDensity = appDm.scaledDensity;
            // 监听字体大小的改变，更新缩放比例。
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {
                    if ( newConfig != null && newConfig.fontScale > 0) {
                        // Stores the application's scaledDensity at the time of the change as the
                        // new base.
                        setBaseScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }
                }
                @Override
                public void onLowMemory() {

                }
            });
        }

        // The manifest lookup runs only when designWidth has been set to 0. It then parses the
        // "design_width_in_dp" meta-data, and uses 600 if designWidth is still 0 after parsing.
        if (designWidth == 0) {
            ApplicationInfo ai = null;
            try {
                ai = App.instance.getPackageManager().getApplicationInfo(App.instance.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (ai != null) {
                String designWidthInDp = ai.metaData.getString("design_width_in_dp");
                try {
                    designWidth = Float.parseFloat(designWidthInDp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (designWidth == 0) {
                    designWidth = 600f;
                }
            }
        }
        // Example: widthPixels 1080 with designWidth 360 gives density 3.0 and densityDpi 160 ×
        // 3.0 = 480. With base values 2.75 and 3.1625 (font scale 1.15), scaledDensity is 1.15 ×
        // 3.0 = 3.45. The int cast truncates densityDpi.
        final float targetDensity = appDm.widthPixels / designWidth;
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        final float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;

        appDm.density = targetDensity;
        appDm.densityDpi = targetDensityDpi;
        appDm.scaledDensity = targetScaledDensity;

        // The activity's metrics get the same values, so dimensions resolved through either
        // Context agree.
        final DisplayMetrics activityDm = activity.getResources().getDisplayMetrics();
        activityDm.density = targetDensity;
        activityDm.densityDpi = targetDensityDpi;
        activityDm.scaledDensity = targetScaledDensity;
        Log.i("adapteradapter", "target targetDensity = " + targetDensity +
                " targetScaledDensity = " + targetScaledDensity +
                " targetDisplayMetricsDpi = " + targetDensityDpi);
    }

    /**
     * Same as adaptDensityToWidth, but the design width comes from designPx. The float cast keeps
     * the division fractional: 1080 / 375 gives 2.88 and a densityDpi of 460. designPx must be
     * positive, since 0 gives an infinite density.
     */
    public static void adaptDensityToWidthValue(@NonNull Activity activity, @NonNull Application application, int designPx) {
        final DisplayMetrics appDm = application.getResources().getDisplayMetrics();
        if (systemDensity == 0f) {
            systemDensity = appDm.density;
            systemScaledDensity = appDm.scaledDensity;
            systemDensityDpi = appDm.densityDpi;
            Log.i("adapteradapter", "local localDensity = " + systemDensity +
                    " localScaledDensity = " + systemScaledDensity +
                    " localDensityDpi = " + systemDensityDpi);
        }

        if (baseDensity == 0f) {
            baseDensity = appDm.density;
            baseScaledDensity = appDm.scaledDensity;
            // 监听字体大小的改变，更新缩放比例。
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {
                    if ( newConfig != null && newConfig.fontScale > 0) {
                        setBaseScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }
                }
                @Override
                public void onLowMemory() {

                }
            });
        }

        final float targetDensity = (float) appDm.widthPixels / designPx;
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        final float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;

        appDm.density = targetDensity;
        appDm.densityDpi = targetDensityDpi;
        appDm.scaledDensity = targetScaledDensity;

        final DisplayMetrics activityDm = activity.getResources().getDisplayMetrics();
        activityDm.density = targetDensity;
        activityDm.densityDpi = targetDensityDpi;
        activityDm.scaledDensity = targetScaledDensity;
        Log.i("adapteradapter", "target targetDensity = " + targetDensity +
                " targetScaledDensity = " + targetScaledDensity +
                " targetDisplayMetricsDpi = " + targetDensityDpi);
    }

    /**
     * Called from the configuration callbacks. It only stores the value, so a new font scale takes
     * effect at the next adapt call.
     */
    public static void setBaseScaledDensity(float scaledDensity) {
        DensityAdapter.baseScaledDensity = scaledDensity;
    }
}
