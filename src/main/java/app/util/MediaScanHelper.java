package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to index a saved file, so it shows up in the gallery.
 */
public class MediaScanHelper {
    public Context context;

    public MediaScanHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * callback may be null; otherwise it gets the path and content uri once the scan is done.
     */
    public void scan(File file, MediaScannerConnection.OnScanCompletedListener callback) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, callback);
    }
}
