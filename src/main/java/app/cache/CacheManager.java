/*
 * Exposes helpers inherited from BaseCacheManager as public static methods, each passing the
 * Context to one inherited read or check call. getVersion and getFileInfoSync are synchronized on
 * the CacheManager class, so those two never run at the same time. The three file-info getters
 * wrap the base result with CacheFileInfo.copyOf, so a null base result comes back as null.
 */
package app.cache;

import android.content.Context;

import app.cache.base.BaseCacheManager;

/**
 * 缓存管理类
 */
public class CacheManager extends BaseCacheManager {

    public static void initCache(Context context) {
        initialize(context);
    }

    public static String getCacheDir(Context context) {
        return readCacheDir(context);
    }

    public static String getDataDir(Context context) {
        return readDataDir(context);
    }

    public static synchronized String getVersion(Context context) {
        return readVersion(context);
    }

    public static String getFilesDir(Context context) {
        return readFilesDir(context);
    }

    public static String getCachePath(Context context) {
        return readCachePath(context);
    }

    public static boolean isReady(Context context) throws Exception {
        return checkReady(context);
    }

    public static CacheFileInfo getFileInfo(Context context) {
        return CacheFileInfo.copyOf(readFileInfo(context));
    }

    public static synchronized CacheFileInfo getFileInfoSync(Context context) {
        return CacheFileInfo.copyOf(readFileInfoSync(context));
    }

    public static CacheFileInfo getSizeInfo(Context context) {
        return CacheFileInfo.copyOf(readSizeInfo(context));
    }

}
