// Stand-in for AutoSize's AutoSizeConfig (me.jessyan.autosize), which no registry serves. init
// (run by App at start) registers lifecycle callbacks that set each CustomAdapt activity's density
// so its design size spans the screen; a cancelled or other activity gets the system density back.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private Application application;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public AutoSizeConfig init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adapt(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    void adapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = system.density;
        // An activity that is not CustomAdapt keeps the system density in this stub, unlike
        // AutoSize, which scales such an activity by the design size set in the manifest's
        // meta-data.
        if (activity instanceof CustomAdapt && !externalAdaptManager.isCancelAdapt(activity.getClass())) {
            CustomAdapt adapt = (CustomAdapt) activity;
            int px = adapt.isBaseOnWidth() ? system.widthPixels : system.heightPixels;
            density = px / adapt.getSizeInDp();
        }
        float scaled = density * system.scaledDensity / system.density;
        for (DisplayMetrics dm : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                application.getResources().getDisplayMetrics()}) {
            dm.density = density;
            dm.scaledDensity = scaled;
            dm.densityDpi = (int) (density * 160);
        }
    }
}
