/*
 * Deletes the regular files, not subdirectories, directly inside the app's external Pictures,
 * Movies and Music directories. It can also clear a single one of those chosen by media type, or
 * any given path. After each successful deletion it either queues a PictureMediaScannerConnection
 * for the deleted path on the PictureThreadUtils IO pool, or reports the path to an optional
 * callback. The convenience methods only fix the async and callback arguments.
 */
package cleanup;

import android.content.Context;
import android.os.Environment;

import app.pictureselect.ResultCallback;

import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.io.File;

public class MediaCleaner {

    /**
     * With async true, each deleted path goes to a media scanner on the IO pool and cb is never
     * called. With async false, no scan is queued and cb, if non-null, receives each path.
     * Deletion always runs on the calling thread, in the order Pictures, Movies, Music.
     */
    public static void clearMediaDirs(Context context, boolean async, ResultCallback<String> cb) {
        // getExternalFilesDir returns null when shared storage is unavailable; that directory is
        // then skipped.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null) {
            File[] files = dir.listFiles();
            // listFiles returns null when the path is not a directory or an I/O error occurs, and
            // nothing is deleted there.
            if (files != null) {

                for (final File file : files) {
                    // Subdirectories and files that fail to delete are skipped without any report.
                    if (file.isFile() && file.delete()) {
                        if (async) {
                            // The Runnable captures the context and file, so the scan may run
                            // after this method has returned.
                            PictureThreadUtils.getIoPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    new PictureMediaScannerConnection(context, file.getAbsolutePath());
                                }
                            });
                        } else {
                            // Called synchronously on the calling thread, once per deleted file.
                            if (cb != null) {
                                cb.onResult(file.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }

        // The Movies directory is emptied with the same rules as Pictures.
        dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {

                for (final File file : files) {
                    if (file.isFile() && file.delete()) {
                        if (async) {
                            PictureThreadUtils.getIoPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    new PictureMediaScannerConnection(context, file.getAbsolutePath());
                                }
                            });
                        } else {
                            if (cb != null) {
                                cb.onResult(file.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }

        // The Music directory is emptied last, with the same rules.
        dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {

                for (final File file : files) {
                    if (file.isFile() && file.delete()) {
                        if (async) {
                            PictureThreadUtils.getIoPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    new PictureMediaScannerConnection(context, file.getAbsolutePath());
                                }
                            });
                        } else {
                            if (cb != null) {
                                cb.onResult(file.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes synchronously, with no media scan and no reporting.
     */
    public static void clearMediaFiles(Context context) {
        clearMediaDirs(context, false, null);
    }

    /**
     * resultCallback receives each deleted path across all three directories, on the calling
     * thread.
     */
    public static void clearMediaFilesWithCallback(Context context, ResultCallback<String> resultCallback) {
        clearMediaDirs(context, false, resultCallback);
    }

    /**
     * Deletes on the calling thread and queues one media scan per deleted file. No completion
     * signal is given.
     */
    public static void clearMediaFilesAsync(Context context) {
        clearMediaDirs(context, true, null);
    }

    /**
     * Images clear the Pictures folder, audio the Music folder and any other type the Movies folder.
     */
    public static void clearMediaDir(Context context, int type, boolean async, ResultCallback<String> cb) {
        String dirs;
        if (type == SelectMimeType.ofImage()) {
            dirs = Environment.DIRECTORY_PICTURES;
        } else if (type == SelectMimeType.ofAudio()) {
            dirs = Environment.DIRECTORY_MUSIC;
        } else {
            dirs = Environment.DIRECTORY_MOVIES;
        }
        // Only the chosen directory is emptied; the deletion and scan-or-callback rules are the
        // same as in clearMediaDirs.
        File dir = context.getExternalFilesDir(dirs);
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {

                for (final File file : files) {
                    if (file.isFile() && file.delete()) {
                        if (async) {
                            PictureThreadUtils.getIoPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    new PictureMediaScannerConnection(context, file.getAbsolutePath());
                                }
                            });
                        } else {
                            if (cb != null) {
                                cb.onResult(file.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
    }

    public static void clearMediaDirByType(Context context, int type) {
        clearMediaDir(context, type, false, null);
    }

    public static void clearMediaDirByTypeWithCallback(Context context, int type, ResultCallback<String> resultCallback) {
        clearMediaDir(context, type, false, resultCallback);
    }

    public static void clearMediaDirByTypeAsync(Context context, int type) {
        clearMediaDir(context, type, true, null);
    }

    /**
     * Works on any path rather than an app directory. It deletes only the top-level files there
     * and reports each one to cb when cb is non-null, without queuing any media scan. A missing
     * path or a plain file makes listFiles return null, so nothing happens.
     */
    public static void clearDirectory(String parent, ResultCallback<String> cb) {
        File dir = new File(parent);
        File[] files = dir.listFiles();
        if (files != null) {
            for (final File file : files) {
                if (file.isFile() && file.delete()) {
                    if (cb != null) {
                        cb.onResult(file.getAbsolutePath());
                    }

                }
            }
        }
    }

    public static void clearDirectoryQuietly(String parent) {
        clearDirectory(parent, null);
    }
}
