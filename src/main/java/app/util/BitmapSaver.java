/*
 * Saves a PNG into public picture storage and reports success as a boolean. The PNG comes either
 * from a Bitmap compressed at quality 100 or from raw bytes copied out of an InputStream.
 * saveBitmap and saveStream choose the path by API level. Above Android 9 they insert a pending
 * MediaStore row under Pictures/Poster, write through its file descriptor, then clear the pending
 * flag. On Android 9 and below they write to a path from getPosterDirectory and broadcast a
 * media-scanner request. Each of the four save methods catches exceptions and returns false
 * instead of throwing.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapSaver {

    public static boolean saveBitmap(Bitmap bmp, Context context) {
        // SDK_INT > P means Android 10 (Q) or newer, which matches the @RequiresApi(Q) on the
        // MediaStore methods; older devices take the direct file path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return saveBitmapToMediaStore(bmp, context);
        } else {
            return saveBitmapLegacy(bmp, context);
        }
    }

    public static boolean saveStream(InputStream ins, Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return saveStreamToMediaStore(ins, context);
        } else {
            return saveStreamLegacy(ins, context);
        }
    }

    /**
     * Builds a full target path ending in "<millis>.png". It prefers Pictures when external
     * storage is mounted and otherwise uses Downloads. It uses or creates a "poster" subfolder,
     * and falls back to the root itself when mkdir fails. It returns null only if both directory
     * lookups give null, and it does not create the file.
     */
    public static String getPosterDirectory() {
        File root = null;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        // Reached when storage is not mounted, since root is still null then, or when the Pictures
        // lookup returned null.
        if (root == null) {
            root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        if (root == null) {
            return null;
        }

        File file = new File(root, "poster");
        boolean exists = file.exists();
        if (!exists) {
            exists = file.mkdir();
        }
        if (exists) {
            // Every call stamps a fresh timestamp, so a caller must call this once and reuse the
            // returned path, as the legacy savers do. Two calls in the same millisecond give the
            // same path.
            return file.getPath() + File.separator + System.currentTimeMillis() + ".png";
        }
        return root.getPath() + File.separator + System.currentTimeMillis() + ".png";
    }

    /**
     * Writes the bitmap to the path from getPosterDirectory. Returns false if that path is null or
     * if any file step throws.
     */
    public static boolean saveBitmapLegacy(Bitmap bmp, Context context) {
        try {
            String path = getPosterDirectory();
            if (path == null) {
                return false;
            }
            File f = new File(path);
            if (!f.exists()) {
                // The result of createNewFile is not used; the FileOutputStream below creates or
                // truncates the file either way.
                f.createNewFile();
            }
            try (FileOutputStream os = new FileOutputStream(f)) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
            }

            // The scan broadcast sits in its own try, so a failure to notify the media scanner
            // does not turn a completed write into false.
            try {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                context.sendBroadcast(intent);
            } catch (Exception e) {
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same flow as saveBitmapLegacy, but the stream's bytes are copied verbatim, so the file is a
     * valid PNG only if the stream already holds PNG data. The stream is read to its end and is
     * not closed here; the caller keeps it.
     */
    public static boolean saveStreamLegacy(InputStream ins, Context context) {
        try {
            String path = getPosterDirectory();
            if (path == null) {
                return false;
            }
            File f = new File(path);
            if (!f.exists()) {
                f.createNewFile();
            }
            try (FileOutputStream os = new FileOutputStream(f)) {
                int bytesRead = 0;
                byte[] buffer = new byte[10 * 1024];
                // Copies in 10 KiB chunks until read returns -1 at end of stream; for example, a
                // 25 KiB stream is written as 10, 10 and 5 KiB.
                while ((bytesRead = ins.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
                os.flush();
            }

            try {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                context.sendBroadcast(intent);
            } catch (Exception e) {
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Inserts a MediaStore image row with IS_PENDING set to 1 so other apps don't see a
     * half-written file. It then writes the PNG through the returned URI and sets IS_PENDING to 0
     * to publish it. Returns false if the insert gives no URI, no descriptor opens, or anything
     * throws.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static boolean saveBitmapToMediaStore(Bitmap bmp, Context context) {
        try {
            String fileName = System.currentTimeMillis()+".png";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // RELATIVE_PATH puts the item in Pictures/Poster; this folder name is capitalised,
            // unlike the lowercase "poster" folder used by the legacy path.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Poster");
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
                if (pfd == null) {
                    return false;
                }
                // Closing fos closes pfd too.
                try (FileOutputStream fos = new ParcelFileDescriptor.AutoCloseOutputStream(pfd)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }

                // Clearing values drops the insert fields, so the update below changes only the
                // pending flag.
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stream counterpart of saveBitmapToMediaStore: the same pending insert, write and publish
     * sequence, copying the stream's bytes as they are under an image/png MIME type. The caller
     * keeps ownership of the stream.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static boolean saveStreamToMediaStore(InputStream ins, Context context) {
        try {
            String fileName = System.currentTimeMillis()+".png";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Poster");
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
                if (pfd == null) {
                    return false;
                }

                try (FileOutputStream os = new ParcelFileDescriptor.AutoCloseOutputStream(pfd)) {
                    int bytesRead = 0;
                    byte[] buffer = new byte[10 * 1024];
                    // The same 10 KiB copy loop as saveStreamLegacy, ending when read returns -1.
                    while ((bytesRead = ins.read(buffer)) != -1) {
                        os.write(buffer, 0, bytesRead);
                    }
                    os.flush();
                }

                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
