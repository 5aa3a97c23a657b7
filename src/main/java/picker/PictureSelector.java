/*
 * Builds a system pick intent from the chosen type and count, registers a one-off result callback
 * under a fresh key, and launches the intent. It turns each returned URI into LocalMedia through
 * toLocalMedia. openGallery and maxSelectNum only set fields, so they must be called before
 * forResult. The listener gets onCancel when the result is not OK or carries no intent; otherwise
 * it gets onResult with at most maxSelectNum items.
 */
package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.pictureselect.OnResultListener;
import app.util.FileUtils;
import app.util.LogUtils;

/**
 * Picks media through the system's gallery (ACTION_PICK) and answers LocalMedia items whose real
 * path is a copy of each picked item in the app's cache folder.
 */
public class PictureSelector {

    private final FragmentActivity activity;
    /**
     * MIME type of the pick; any type unless openGallery asks for images.
     */
    private String type = "*/*";
    /**
     * Above 1 the intent asks for multiple selection; the value also caps how many clip items are
     * taken.
     */
    private int maxSelectNum = 1;

    private PictureSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(FragmentActivity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        // Any mime type other than the image one falls back to all types.
        type = mimeType == SelectMimeType.ofImage() ? SelectMimeType.SYSTEM_IMAGE : "*/*";
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(OnResultListener<LocalMedia> listener) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        // A one-element array lets the callback reach the launcher, which is assigned in the same
        // statement that creates the callback.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // This register overload takes no lifecycle owner, so the entry stays until unregister is
        // called. The nanoTime suffix gives each call its own key.
        launcher[0] = activity.getActivityResultRegistry().register("picker" + System.nanoTime(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregisters first, so every result, cancelled or not, frees its registry
                    // entry.
                    launcher[0].unregister();
                    Intent data = result.getData();
                    if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                        listener.onCancel();
                        return;
                    }
                    ArrayList<Uri> uris = new ArrayList<>();
                    // Multiple picks arrive as ClipData and a single pick as the intent's data
                    // URI; with neither, onResult gets an empty list.
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        // With 5 items picked and maxSelectNum 3, only the first 3 are kept.
                        for (int i = 0; i < clip.getItemCount() && i < maxSelectNum; i++) {
                            uris.add(clip.getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                    ArrayList<LocalMedia> medias = new ArrayList<>();
                    for (Uri uri : uris) {
                        // Every URI is copied before onResult is called, in the callback itself.
                        medias.add(toLocalMedia(uri));
                    }
                    listener.onResult(medias);
                });
        launcher[0].launch(intent);
    }

    /**
     * Copies the picked item into the cache folder, keeping its kind's file extension.
     */
    private LocalMedia toLocalMedia(Uri uri) {
        ContentResolver resolver = activity.getContentResolver();
        String mime = resolver.getType(uri);
        // Prefers the extension mapped from the resolver's MIME type, so image/jpeg gives jpg.
        String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (ext == null) {
            // Falls back to the extension found in the URI's text.
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        // The nanoTime part of the name keeps copies from the same pick apart.
        File file = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + "." + ext);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(in, out);
        } catch (IOException e) {
            // A failed copy is only logged, and the item still gets this path.
            LogUtils.log("PictureSelector", "copy failed: " + e);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getAbsolutePath());
        return media;
    }
}
