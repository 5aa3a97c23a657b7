package app.toolkit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Application context. At initialization time use setContext().
 */
object AppContext {
    /**
     * Reading this before setContext runs throws UninitializedPropertyAccessException; every
     * accessor below depends on it.
     */
    private lateinit var appContext: Application

    /**
     * Get ActionBar height. At initialization time use setContext().
     * @return ActionBar height (pixel)
     */
    @SuppressLint("DiscouragedApi")
    fun getActionBarHeight(): Int {
        val name = "abc_action_bar_default_height_material"
        // getIdentifier returns 0 when the dimen is not found, which triggers the 56 dp fallback.
        val id = appContext.resources.getIdentifier(name, "dimen", "android")
        return if (id == 0) 56f.dpToPx() else appContext.resources.getDimensionPixelSize(id)
    }

    /**
     * labelRes is 0 when the label is a plain string rather than a resource, so getStringOrEmpty
     * returns an empty string.
     */
    fun getAppLabel(): String =
        appContext.packageManager.getPackageInfo(getPackageName(), 0).applicationInfo!!.labelRes.getStringOrEmpty()

    /**
     * Get ActionBar height. At initialization time use setContext().
     * @return ActionBar height (pixel)
     */
    fun getActionBarHeightSimple(): Int {
        val resources = appContext.resources
        @SuppressLint("DiscouragedApi")
        val id = resources.getIdentifier("abc_action_bar_default_height_material", "dimen", "android")
        // Same lookup and 56 dp fallback as getActionBarHeight.
        return if (id == 0) 56f.dpToPx() else resources.getDimensionPixelSize(id)
    }

    /**
     * Get the application context. Become available after onCreate() at Application sub-class.
     * @return Application context
     */
    fun getContext(): Application = appContext

    /**
     * Get the system DownloadManager. At initialization time use setContext().
     * @return System DownloadManager
     */
    @Suppress("unused")
    fun getDownloadManager() = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Set the context in order to have static access in anywhere.
     */
    fun setContext(context: Application) {
        appContext = context
    }

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(appContext).areNotificationsEnabled()

    /**
     * Check if a given permission is granted.
     * @param permission String, like WRITE_EXTERNAL_STORAGE or Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @return true if the app holds the permission
     * @see Manifest
     */
    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Check screen orientation is in Portrait mode. You need to init the app context first.
     * @see setContext()
     * @return Boolean
     */
    fun isPortrait(): Boolean {
        return appContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    @Suppress("Deprecation")
    fun canDrawOverlays(): Boolean {
        // Settings.canDrawOverlays exists only from API 23 (M); earlier versions fall back to the
        // manifest permission check.
        return if (isBelowSdk(Build.VERSION_CODES.M)) {
            hasPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
        } else {
            Settings.canDrawOverlays(appContext)
        }
    }

    /**
     * Get Android LayoutInflater class
     * @see LayoutInflater
     * @return LayoutInflater instance
     */
    fun getLayoutInflater(): LayoutInflater = LayoutInflater.from(appContext)

    /**
     * Get the version code of the application.
     * @return the version code, or 1 if the package info is unavailable.
     */
    @Suppress("Deprecation")
    fun getVersionCode(): Int {
        var versionCode = 1
        val pack = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        pack?.let {
            // longVersionCode exists from API 28; toInt keeps only its low 32 bits.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode.toInt() else it.versionCode
        }
        return versionCode
    }

    fun logDebug(msg: String) {
        // Nothing is logged until Library.enable() is called, because enabled starts false.
        if (Library.isEnabled()) Log.d(Library.getTag(), msg)
    }

    fun logError(msg: String) {
        if (Library.isEnabled()) Log.e(Library.getTag(), msg)
    }

    fun getMainHandler(): Handler = MainHandler.getMainHandler()

    fun getPackageName(): String = appContext.packageName

    /**
     * Get the height of the screen. You need to init the app context first: setContext()
     * @see setContext()
     * @return screen height in pixels
     */
    fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

    /**
     * Get the width of the screen. You need to init the app context first: setContext()
     * @see setContext()
     * @return screen width in pixels
     */
    fun getScreenWidth(): Int = appContext.resources.displayMetrics.widthPixels

    /**
     * Compares [Build.VERSION.SDK_INT] by an arbitrary code.
     * @param version The code to compare to the current SDK version code.
     * @return true if the current SDK version is below the provided [version].
     */
    fun isBelowSdk(version: Int): Boolean = Build.VERSION.SDK_INT < version

    /**
     * Get StatusBar height. At initialization time use setContext().
     * @see setContext()
     * @return StatusBar height (pixel)
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(): Int {
        // Falls back to 24 dp when the system dimen id is 0.
        val id = appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id == 0) 24f.dpToPx() else appContext.resources.getDimensionPixelSize(id)
    }

    fun getWindowManager() = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
