package app.util;

import android.net.Uri;
import android.os.Environment;

import com.garnevex.tcw.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders for recorded and saved videos, and copying a file or content uri into one.
 */
public class FileUtils {

    /**
     * Where the recorder writes its videos; ends with a separator.
     */
    public static String getVideoDir() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    /**
     * The phone's album (the shared DCIM folder), where saved videos are kept; ends with a separator.
     */
    public static String getIdPhotoDir() {
        return path(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    private static String dir(String type) {
        File dir = App.instance.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(App.instance.getFilesDir(), type);
        }
        return path(dir);
    }

    private static String path(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Copies src (a file path or a content uri) to dst and has the media scanner index the copy,
     * so the gallery lists it. Returns dst, or "" when the copy failed.
     */
    public static String copyUriToFile(String src, String dst) {
        try (InputStream in = src.startsWith("content:")
                ? App.instance.getContentResolver().openInputStream(Uri.parse(src)) : new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        } catch (Exception e) {
            LogUtils.d("FileUtils", "copy failed: " + e);
            new File(dst).delete();
            return "";
        }
        // Runs after close so the scanner sees the complete file.
        new MediaScanHelper(App.instance).scan(new File(dst), null);
        return dst;
    }

    /**
     * Copies the rest of in to out; neither is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
