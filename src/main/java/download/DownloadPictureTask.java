/*
 * Downloads an image URL in one request and saves it. On Android Q and later it becomes a pending
 * MediaStore image under Pictures/Poster, and below that a file under the app's files directory.
 * run() fetches the body, records its length for progress and hands the stream to saveStream().
 * The save method posts the success DownloadPictureEvent, while run() posts the failure event.
 * Progress posts reuse one DownloadProgressEvent and are sent only when the whole percent changes.
 * The task removes itself from DownloadManager when run() ends.
 */
package download;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import app.network.RxBus;
import app.util.HashUtils;
import app.util.IoUtils;
import app.util.MediaScanHelper;

import com.garnevex.tcw.App;
import com.garnevex.tcw.event.DownloadPictureEvent;
import com.garnevex.tcw.event.DownloadProgressEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadPictureTask implements DownloadTask{
    public String url;
    public Context context;
    public int taskId;
    public long totalBytes;
    public DownloadProgressEvent progressEvent;
    public boolean useMediaStore = true;

    public int lastProgress = 0;

    public DownloadPictureTask(Context context, String url, int taskId){
        this.url = url;
        this.context = context.getApplicationContext();
        this.taskId = taskId;
        progressEvent = new DownloadProgressEvent();
        progressEvent.setTaskId(taskId);
    }

    public DownloadPictureTask(Context context, String url, int taskId, boolean useMediaStore){
        this.url = url;
        this.context = context.getApplicationContext();
        this.taskId = taskId;
        this.useMediaStore = useMediaStore;
        progressEvent = new DownloadProgressEvent();
        progressEvent.setTaskId(taskId);
    }

    @Override
    public void run() {
        Response response = null;
        InputStream is = null;
        try {
            // No Range header is sent, so each run downloads the whole image again.
            response = DownloadManager.getInstance().executeRequest(url);
            // Any other status code, or a null body, ends the task without posting a
            // DownloadPictureEvent.
            if (response.code() == 200 || response.code() == 206) {
                ResponseBody body = response.body();
                if (body != null){
                    totalBytes = response.body().contentLength();
                    is = body.byteStream();
                    // Success needs no event here, because saveToFile and saveToGallery post it
                    // themselves.
                    if(!saveStream(is, context)){
                        RxBus.getInstance().post(new DownloadPictureEvent(taskId, false, url, ""));
                    }
                }
            }
        } catch (IOException e) {
            RxBus.getInstance().post(new DownloadPictureEvent(taskId, false, url, ""));
            e.printStackTrace();
        }finally {
            // The finally block runs on every path, so the url is always freed for resubmission
            // before the streams are closed.
            DownloadManager.getInstance().cancel(this);
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(response);
        }
    }

    public boolean saveStream(InputStream is, Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return saveToGallery(is, context);
        }else {
            return saveToFile(is, context);
        }
    }

    /**
     * The name is the HashUtils.md5 value of the url, so the same url is saved to the same file
     * each time and replaces the earlier copy.
     */
    public final String buildDefaultPath(){
        String dir = App.instance.getFilesDir() + "/picture";
        String name = HashUtils.md5(url);
        File saveFile = new File(dir, name);
        if(saveFile.getParentFile() != null && !saveFile.getParentFile().exists()){
            saveFile.getParentFile().mkdir();
        }
        return saveFile.getAbsolutePath();
    }

    public final boolean saveToFile(InputStream is, Context context) {
        FileOutputStream fos = null;
        try {
            // This path always comes from buildDefaultPath; the task has no caller-chosen
            // location.
            String path = buildDefaultPath();
            if (path == null){
                return false;
            }
            File saveFile = new File(path);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            fos = new FileOutputStream(saveFile);

            long total = 0;
            byte[] buf = new byte[10 * 1024];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                total += len;
                if (totalBytes != 0) {
                    // Example: 30720 of 102400 bytes gives 30 percent, because integer division
                    // rounds down.
                    int progress = (int) (total * 100 / totalBytes);
                    if (lastProgress != progress) {
                        progressEvent.setProgress(progress);
                        RxBus.getInstance().post(progressEvent);
                        lastProgress = progress;
                    }
                }
            }
            fos.flush();
            fos.close();

            // Errors from posting or scanning are swallowed, so a completed write still returns
            // true.
            try {
                RxBus.getInstance().post(new DownloadPictureEvent(taskId, true, url, new File(path).getAbsolutePath()));
                new MediaScanHelper(App.instance).scan(new File(path), null);
            }catch (Exception e){

            }

            return true;
        } catch (Exception e) {
            IoUtils.closeQuietly(fos);
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final boolean saveToGallery(InputStream is, Context context) {
        Uri galleryUri = null;
        FileOutputStream fos = null;
        try {
            // Milliseconds since the epoch plus .png give each save its own display name.
            String path = System.currentTimeMillis() + ".png";

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, path);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures" + "/Poster");
            // IS_PENDING 1 keeps the entry hidden from other apps until it is cleared after the
            // write.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            galleryUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // insert can return null, in which case nothing is written and false is returned.
            if (galleryUri != null) {
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(galleryUri, "w");

                if(null == pfd) return false;

                // Closing the stream closes pfd too.
                fos = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);

                long total = 0;
                byte[] buf = new byte[10 * 1024];
                int len = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    total += len;
                    if (totalBytes != 0) {
                        int progress = (int) (total * 100 / totalBytes);
                        if (lastProgress != progress) {
                            progressEvent.setProgress(progress);
                            RxBus.getInstance().post(progressEvent);
                            lastProgress = progress;
                        }
                    }
                }
                fos.flush();
                fos.close();

                // Mark the entry as complete so it becomes visible in the gallery
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                context.getContentResolver().update(galleryUri,values,null,null);

                // The reported path is built from the same relative path and display name, not
                // read back from the entry.
                RxBus.getInstance().post(new DownloadPictureEvent(taskId, true, url,
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/Pictures" + "/Poster"+"/" + path));
                new MediaScanHelper(App.instance).scan(new File(Environment.getExternalStorageDirectory(), "Pictures/Poster/" + path), null);

                return true;
            }else {
                return false;
            }

        } catch (Exception e) {
            IoUtils.closeQuietly(fos);
            // A failed save leaves no pending entry behind in the gallery.
            if (galleryUri != null) {
                context.getContentResolver().delete(galleryUri, null, null);
            }
            return false;
        }
    }

    @Override
    public String getKey() {
        return url;
    }
}
