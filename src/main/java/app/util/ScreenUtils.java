/*
 * Converts between px, dp and sp, reads screen, status-bar and navigation-bar sizes, and rescales
 * display density so that 360 dp spans the screen width. Methods without a Context read
 * App.instance, so the application instance must already exist; the InContext variants use the
 * given Context's metrics. adaptDensity overwrites the density values of the application's and an
 * activity's metrics and Bitmap's default density. After that, every conversion here uses the
 * scaled values.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.garnevex.tcw.App;

import java.lang.reflect.Field;

/**
 * Utils about screen.
 */
public class ScreenUtils {
    /**
     * Throws, so the class is used only through its static members.
     */
    public ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Density recorded on the first adaptDensity call; 0 means not yet recorded, and it gates the
     * one-time registration of the font-scale callback.
     */
    public static float baseDensity;
    public static float baseScaledDensity;
    /**
     * densityDpi computed by the last adaptDensity call and returned by getDesignDpi; it is 0
     * before any call.
     */
    public static int designDpi;


    /**
     * Truncates toward zero, so 1.5 dp at density 2.75 (4.125 px) becomes 4.
     */
    public static  int dpToPx(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, App.instance.getResources().getDisplayMetrics());
    }

    public static  int dpToPxInContext(Context context, float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the platform's navigation_bar_height dimension and returns 0 if that resource is
     * absent. The value is the resource size; it does not show whether a bar is displayed.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight=0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }


    /**
     * context must be an Activity because it is cast directly. The method uses the top of the
     * visible window frame and falls back to the status_bar_height resource when that top is 0.
     */
    public static int getStatusBarHeight(Context context) {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        if (statusBarHeight == 0) {
            int resourceId= context.getResources().getIdentifier("status_bar_height","dimen","android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    public static int getAppScreenHeight() {
        return App.instance.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static  int getAppScreenWidth(){
        return App.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static  int getAppScreenWidthDp() {
        DisplayMetrics displayMetrics = App.instance.getResources().getDisplayMetrics();
        // Width in dp, truncated by the int cast; after adaptDensity it comes out at or just below
        // 360.
        return (int)(displayMetrics.widthPixels / displayMetrics.density);
    }


    /**
     * Sets density and scaledDensity to widthPixels / 360 in both metrics objects; for example,
     * 1080 px gives 3.0 and a densityDpi of 480. scaledDensity gets the same value as density, so
     * sp and dp convert alike after this call.
     */
    public static void adaptDensity(@NonNull Activity activity, @NonNull Application application) {
        DisplayMetrics activityDm = activity.getResources().getDisplayMetrics();
        DisplayMetrics appDm = application.getResources().getDisplayMetrics();
        // The callback is registered only once, because baseDensity stays non-zero after this
        // block.
        if (baseDensity == 0) {
            baseDensity = appDm.density;
            baseScaledDensity = appDm.scaledDensity;
            // 监听字体大小的改变，更新缩放比例。
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if ( newConfig != null && newConfig.fontScale > 0) {
                        setBaseScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }
                }
                @Override
                public void onLowMemory() {

                }
            });
        }

        int designWidth = 360;
        float targetDensity = (float) appDm.widthPixels / designWidth;
        designDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        appDm.density = targetDensity;
        appDm.scaledDensity = targetDensity;
        appDm.densityDpi = designDpi;

        activityDm.density = targetDensity;
        activityDm.scaledDensity = targetDensity;
        activityDm.densityDpi = designDpi;
        // Also updates Bitmap's default density, so bitmaps created without an explicit density
        // match the new densityDpi.
        setBitmapDefaultDensity(activityDm.densityDpi);
        LogUtils.log("aaaaaaaa", "appDisplayMetrics :" + appDm.densityDpi + " activityDisplayMetrics:" + activityDm.densityDpi);
    }

    public static void setBaseScaledDensity(float scaledDensity) {
        ScreenUtils.baseScaledDensity = scaledDensity;
    }

    /**
     * Writes Bitmap's private static sDefaultDensity by reflection. A missing class or field is
     * ignored silently, and an access failure is only printed.
     */
    public static void setBitmapDefaultDensity(int whichDensity) {
        try {
            Class<?> clazz = Class.forName("android.graphics.Bitmap");
            Field mField = clazz.getDeclaredField("sDefaultDensity");
            mField.setAccessible(true);
            mField.set(null, whichDensity);
            mField.setAccessible(false);
        } catch (ClassNotFoundException | NoSuchFieldException ignored) {
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static int getDesignDpi() {
        return designDpi;
    }


    /**
     * Converts device specific pixels to density independent dp
     *
     * @param px A value in px (pixels) unit. Which we need to convert into Dp
     * @return A float value to represent dp equivalent to px value
     */
    public static float pxToDp(float px) {
        // Uses the application's metrics, so after adaptDensity the result is in adapted dp units:
        // 1080 px at density 3.0 gives 360.
        DisplayMetrics displayMetrics = App.instance.getResources().getDisplayMetrics();
        return px / displayMetrics.density;
    }

    /**
     * Converts device specific pixels to density independent dp
     *
     * @param px A value in px (pixels) unit. Which we need to convert into Dp
     * @return A float value to represent dp equivalent to px value
     */
    public static float pxToDpInContext(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return px / displayMetrics.density;
    }

    /**
     * Converts device specific pixel value to font specific sp.
     *
     * @param px A value in px (pixels) unit. Which we need to convert into Sp
     * @return A float value to represent sp equivalent to px value
     */
    public static float pxToSp(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Divides by scaledDensity, so the result includes font scaling wherever scaledDensity
        // differs from density.
        return  px / displayMetrics.scaledDensity;
    }

    public static int spToPx(Context context, float sp) {
        // Truncated like dpToPx; 14 sp at scaledDensity 3.0 gives 42.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, context.getResources().getDisplayMetrics());
    }
}
