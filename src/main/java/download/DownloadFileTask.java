/*
 * Downloads a URL into a file and can resume it, and also copies streams handed in by callers into
 * app storage or the media store, posting percent progress on RxBus. run() makes the target's
 * parent directory, calls download() and posts a DownloadFileEvent with the outcome and path. It
 * then removes itself from DownloadManager so the same URL can be submitted again. download()
 * streams the HTTP body into a .tmp file beside the target and renames that file once the body is
 * fully read. save() picks saveToMediaStore on Android Q and later and saveToFile below that. All
 * copy loops share totalBytes, lastProgress and one progressEvent object.
 */
package download;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.network.RxBus;
import app.util.HashUtils;
import app.util.IoUtils;
import app.util.MediaScanHelper;

import com.garnevex.tcw.App;
import com.garnevex.tcw.event.DownloadFileEvent;
import com.garnevex.tcw.event.DownloadProgressEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFileTask implements DownloadTask{
    public String url;
    public Context context;
    /**
     * Copied into progressEvent and into every DownloadFileEvent, so subscribers can tell tasks
     * apart.
     */
    public long taskId;
    public String savePath;
    /**
     * Set from the response in download(); the save methods use whatever value it already holds,
     * and while it is 0 no progress is posted.
     */
    public long totalBytes;
    /**
     * One event object is reused for every progress post, so its progress value keeps changing
     * after it has been posted.
     */
    public DownloadProgressEvent progressEvent;
    /**
     * Holds the last posted percent; because it starts at 0, a 0% progress is never posted, and
     * each later percent is posted once as it is reached.
     */
    public int lastProgress = 0;

    public DownloadFileTask(Context context, String url, long taskId, String savePath){
        this.url = url;
        this.context = context.getApplicationContext();
        this.taskId = taskId;
        this.savePath = savePath;
        progressEvent = new DownloadProgressEvent();
        progressEvent.setTaskId(taskId);
    }

    public final boolean download(String url, File saveFile){
            Response response = null;
            FileOutputStream fos = null;
            try {
                // The .tmp name keeps a partial download apart from the finished file, which
                // appears only through the rename after the body is fully written.
                File tmp = new File(saveFile.getPath() + ".tmp");
                if(tmp.getParentFile() != null && !tmp.getParentFile().exists()){
                    tmp.getParentFile().mkdir();
                }
                // Resume from the size of an existing partial temp file
                long start = 0;
                if(!tmp.exists()){
                    tmp.createNewFile();
                }else {
                    // Example: a leftover temp file of 5000 bytes makes start 5000.
                    start = tmp.length();
                }

                // With end 0, executeRange sends the open range bytes=5000-, which asks for
                // everything from byte 5000 on.
                response = DownloadManager.getInstance().executeRange(url, start, 0);
                long count = 0;
                // Any other status falls through to return false and keeps the temp file for a
                // later resume.
                if (response.code() == 200 || response.code() == 206) {
                    ResponseBody body = response.body();
                    if (body != null){
                        // For a 206 this is only the length of the remaining bytes, and count
                        // starts at 0, so percentages cover just the part fetched in this call.
                        totalBytes = response.body().contentLength();
                        InputStream is = body.byteStream();
                        // A 206 response carries only the remaining bytes, so append to the temp file
                        fos = new FileOutputStream(tmp, response.code() == 206);
                        byte[] buf = new byte[10 * 1024];
                        int len = 0;
                        while ((len = is.read(buf)) != -1){
                            fos.write(buf, 0, len);
                            count += len;
                            if (totalBytes != 0) {
                                // Example: 5120 of 20480 bytes gives 5120*100/20480 = 25; count is
                                // a long, so the multiplication stays in long arithmetic.
                                int progress = (int) (count * 100 / totalBytes);
                                if (lastProgress != progress) {
                                    progressEvent.setProgress(progress);
                                    RxBus.getInstance().post(progressEvent);
                                    lastProgress = progress;
                                }
                            }
                        }
                        // The output stream is closed before the rename, so every byte is written
                        // to the temp file before it takes the target name.
                        fos.flush();
                        IoUtils.closeQuietly(is);
                        IoUtils.closeQuietly(fos);
                        tmp.renameTo(saveFile);
                        return true;
                    }
                }
            } catch (IOException e) {
                // An I/O error leaves the partial temp file on disk, so a later call resumes from
                // its length.
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fos);
                IoUtils.closeQuietly(response);
            }
            return false;
    }

    public boolean save(InputStream is, Context context) {
        // SDK_INT above P means Android Q or later, which is the level saveToMediaStore requires.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return saveToMediaStore(is, context);
        }else {
            return saveToFile(is, context);
        }
    }

    /**
     * The same url always maps to the same file name under filesDir/picture, so saving that url
     * again overwrites the earlier file.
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
            String path = null;
            // TextUtils.isEmpty is true for both null and an empty string, and either one selects
            // the default location.
            if (TextUtils.isEmpty(savePath)){
                path = buildDefaultPath();
            }else {
                path = savePath;
                File saveFile = new File(path);
                if(saveFile.getParentFile() != null && !saveFile.getParentFile().exists()){
                    saveFile.getParentFile().mkdir();
                }
            }
            if (path == null){
                return false;
            }
            File saveFile = new File(path);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            // The stream is opened without append, so any content already at the path is replaced.
            fos = new FileOutputStream(saveFile);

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

            // Errors from posting or scanning are swallowed, so a completed write still returns
            // true.
            try {
                RxBus.getInstance().post(new DownloadFileEvent(taskId, true, url, new File(path).getAbsolutePath()));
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
    public final boolean saveToMediaStore(InputStream is, Context context) {
        Uri uri = null;
        FileOutputStream fos = null;
        try {
            String path = null;
            if (TextUtils.isEmpty(savePath)){
                path = System.currentTimeMillis() + ".png";
                // A bare name is no URI the resolver can open, so it names a new image entry.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, path);
                // insert returns the new entry's content Uri; if the write fails, the catch block
                // deletes that entry again.
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }else {
                path = savePath;
                File saveFile = new File(path);
                if(saveFile.getParentFile() != null && !saveFile.getParentFile().exists()){
                    saveFile.getParentFile().mkdir();
                }
                // A given savePath is parsed as a Uri, so it must be a URI the resolver can open
                // for writing.
                uri = Uri.parse(path);
            }

            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
            if(null == pfd) return false;
            // Closing the stream closes pfd too.
            fos = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);

            long total = 0;
            byte[] buf = new byte[1024 * 10];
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

            // Unlike saveToFile, an exception while posting here makes the method return false
            // even though the data was written (an entry made here for it is then deleted).
            RxBus.getInstance().post(new DownloadFileEvent(taskId, true, url, uri.toString()));

            return true;
        } catch (Exception e) {
            IoUtils.closeQuietly(fos);
            // An entry made here for the failed save is not left behind in the gallery.
            if (TextUtils.isEmpty(savePath) && uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            return false;
        }
    }

    @Override
    public void run() {
        // savePath is used here as given; unlike saveToFile, an empty savePath gets no default
        // location.
        File saveFile = new File(savePath);
        if(saveFile.getParentFile() != null && !saveFile.getParentFile().exists()){
            saveFile.getParentFile().mkdir();
        }
        // Success posts the target path, and failure posts an empty path.
        if(download(url, saveFile)){
            RxBus.getInstance().post(new DownloadFileEvent(taskId, true, url, savePath));
        }else {
            RxBus.getInstance().post(new DownloadFileEvent(taskId, false, url, ""));
        }
        // Runs after the event is posted, whatever the outcome, which frees the url so it can be
        // submitted again.
        DownloadManager.getInstance().cancel(this);
    }

    /**
     * The url is the key, so DownloadManager treats two tasks for the same url as duplicates.
     */
    @Override
    public String getKey() {
        return url;
    }
}
