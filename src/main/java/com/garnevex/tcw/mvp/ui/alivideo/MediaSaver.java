/*
 * Adds a video entry to MediaStore under DCIM, named after the file, then copies the file's bytes
 * into it. A failed copy deletes the entry again.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.FileUtils;

/**
 * Puts a recorded video into the phone's album (MediaStore, Android Q and later).
 */
public class MediaSaver {
    /**
     * Returns false when the album entry could not be made or written.
     */
    public static boolean saveToAlbum(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // RELATIVE_PATH exists only from Android Q, which is why this needs Q or later.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            FileUtils.copy(in, out);
            return true;
        } catch (Exception e) {
            // Removes the half-written entry so that the album shows no broken video.
            context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }
}
