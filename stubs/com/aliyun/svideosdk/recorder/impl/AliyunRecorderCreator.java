// Stand-in for the Aliyun short-video SDK's recorder (com.aliyun.svideosdk), which is not served.
// There is no camera or encoder: clips are timed by the clock, and finishing writes a small file
// at the output path that records the settings and the clips in place of the video.
package com.aliyun.svideosdk.recorder.impl;

import android.content.Context;
import android.os.SystemClock;

import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class AliyunRecorderCreator {
    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new StandInRecorder();
    }

    static class StandInRecorder implements AliyunIRecorder {
        MediaInfo mediaInfo = new MediaInfo();
        boolean autoClear;
        boolean mute;
        String outputPath;
        RecordCallback callback;
        List<Long> clips = new ArrayList<>();
        long clipStart = -1;

        public void setMediaInfo(MediaInfo mediaInfo) { this.mediaInfo = mediaInfo; }

        public void setIsAutoClearClipVideos(boolean autoClear) { this.autoClear = autoClear; }

        public void setOutputPath(String path) { outputPath = path; }

        public void setMute(boolean mute) { this.mute = mute; }

        public void setRecordCallback(RecordCallback callback) { this.callback = callback; }

        /**
         * This does nothing here, unlike the SDK, whose startPreview starts the camera preview.
         */
        public void startPreview() { }

        public void stopPreview() { }

        public int startRecording() {
            if (clipStart >= 0) return -1;
            clipStart = SystemClock.elapsedRealtime();
            return 0;
        }

        public void stopRecording() {
            if (clipStart < 0) return;
            long duration = SystemClock.elapsedRealtime() - clipStart;
            clipStart = -1;
            clips.add(duration);
            if (callback != null) callback.onComplete(duration > 0, duration);
        }

        public int finishRecording() {
            stopRecording();
            try {
                File file = new File(outputPath);
                file.getParentFile().mkdirs();
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write("stand-in video " + mediaInfo.videoWidth + "x" + mediaInfo.videoHeight
                            + " fps=" + mediaInfo.fps + " gop=" + mediaInfo.gop + " codec=" + mediaInfo.videoCodec
                            + " quality=" + mediaInfo.videoQuality + " mute=" + mute + " clips(ms)=" + clips + "\n");
                }
            } catch (Exception e) {
                if (callback != null) callback.onError(-1);
                return -1;
            }
            if (autoClear) clips.clear();
            if (callback != null) callback.onFinish(outputPath);
            return 0;
        }

        public void cancelRecording() {
            clipStart = -1;
            clips.clear();
        }

        public void release() {
            cancelRecording();
            callback = null;
        }
    }
}
