package app.cache.base;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import app.util.CacheUtils;
import app.util.HashUtils;

/**
 * The app's directories and version, the package file's SHA-256 (kept by initialize) and the
 * cache's size.
 */
public class BaseCacheManager {
    private static volatile BaseCacheFileInfo fileInfo;

    protected static void initialize(Context context) {
        new File(readCachePath(context)).mkdirs();
        fileInfo = readFileInfoSync(context);
    }

    protected static String readCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    protected static String readDataDir(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    protected static String readVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    protected static String readFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The external cache folder, or the internal one when external storage is missing.
     */
    protected static String readCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    protected static boolean checkReady(Context context) {
        return fileInfo != null && new File(readCachePath(context)).isDirectory();
    }

    /**
     * The info kept by the last initialize; null before it.
     */
    protected static BaseCacheFileInfo readFileInfo(Context context) {
        return fileInfo;
    }

    /**
     * Reads the package file now; null when it can't be read.
     */
    protected static BaseCacheFileInfo readFileInfoSync(Context context) {
        File apk = new File(context.getApplicationInfo().sourceDir);
        try (InputStream in = new FileInputStream(apk)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md.update(buffer, 0, n);
            }
            return new BaseCacheFileInfo(HashUtils.bytesToHex(md.digest()), apk.getAbsolutePath(), apk.length());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cache folder with the bytes of all files under it; no digest.
     */
    protected static BaseCacheFileInfo readSizeInfo(Context context) {
        File dir = context.getCacheDir();
        return new BaseCacheFileInfo(null, dir.getAbsolutePath(), CacheUtils.getFolderSize(dir));
    }
}
