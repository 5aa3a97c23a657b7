/*
 * Builds the folders that hold images from the media store's image paths: one Folder per parent
 * directory, keyed by that directory's path.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.garnevex.tcw.bean.Folder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the folders that hold pictures in the media store, keyed by folder path.
 */
public class FolderLoader {

    public static Map<String, Folder> loadFolders(Context context) {
        Map<String, Folder> folders = new LinkedHashMap<>();
        // Only the file path column is read, with the newest image first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty map.
        if (cursor == null) {
            return folders;
        }
        try {
            while (cursor.moveToNext()) {
                File dir = new File(cursor.getString(0)).getParentFile();
                // A folder is added at its first image. Images come newest first and LinkedHashMap
                // keeps insertion order, so folders come in the order of their newest image.
                if (dir != null && !folders.containsKey(dir.getPath())) {
                    Folder folder = new Folder();
                    folder.setName(dir.getName());
                    folder.setDirPath(dir.getPath());
                    folders.put(dir.getPath(), folder);
                }
            }
        } finally {
            cursor.close();
        }
        return folders;
    }
}
