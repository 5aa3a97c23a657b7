package com.garnevex.tcw.mvp.ui.alivideo;

import android.content.Context;

import java.io.File;

import app.util.FileUtils;

/**
 * Gets the video folder ready before the recorder is used.
 */
public class VideoComposer {
    /**
     * Makes the folder the recorder writes its videos to (getVideoDir makes it).
     */
    public static void prepareClips(Context context) {
        FileUtils.getVideoDir();
    }

    /**
     * Clears the videos an earlier session left there: a kept video was copied out by the preview
     * (or the album) already, so the folder holds only what the new recording makes.
     */
    public static void composeClips(Context context) {
        File[] files = new File(FileUtils.getVideoDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
