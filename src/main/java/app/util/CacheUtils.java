/*
 * Clears and measures the app's cache. clearCache empties the internal cache directory, drops two
 * WebView databases by name, and empties the external cache directory when storage is mounted and
 * that directory exists. getCacheSize walks the same two directories under the same checks and
 * turns the byte total into a readable size string.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    //clear cache
    public static void clearCache(Context context) {
        // clear internal cache
        deleteRecursively(context.getCacheDir());
        // The databases are deleted through the Context by name, since the recursive delete of the
        // cache directory does not reach them.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // clear external cache
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null, so it is checked before the walk.
            if (context.getExternalCacheDir() != null && context.getExternalCacheDir().exists()) {
                deleteRecursively(context.getExternalCacheDir());
            }
        }
    }

    //Delete a file, or all files under a folder (the folders themselves are kept)
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            // Files at any depth are deleted on the way down, and a null argument does nothing.
            for (int i = 0; i < children.length; i++) {
                deleteRecursively(new File(file, children[i]));
            }
        } else if (file != null)
            file.delete();
    }

    //Get folder size
    public static long getFolderSize(File folder) {
        long totalSize = 0;
        if (folder == null) {
            return totalSize;
        }
        File[] files = folder.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                totalSize += getFolderSize(file);
            } else {
                totalSize += file.length();
            }
        }
        return totalSize;
    }


    public static String formatFileSize(double size) {
        // Each tier divides by 1024, and the first value below 1 picks the unit. For example, 1536
        // bytes gives 1.5 KB and then 0.0015 MB, so the result is "1.50KB". Anything under 1024
        // bytes returns "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the printed decimal text half-up to two places.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static String getCacheSize(Context context) {
        long size = 0L;
        size += getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (context.getExternalCacheDir() != null && context.getExternalCacheDir().exists()) {
                size += getFolderSize(context.getExternalCacheDir());
            }
        }
        return formatFileSize(size);
    }
}
