// Stand-in for the Aliyun short-video SDK's recorder interface (com.aliyun.svideosdk), which is not
// served: the members the app's recorder view calls.
package com.aliyun.svideosdk.recorder;

import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;

public interface AliyunIRecorder {
    void setMediaInfo(MediaInfo mediaInfo);

    void setIsAutoClearClipVideos(boolean autoClear);

    void setOutputPath(String path);

    void setMute(boolean mute);

    void setRecordCallback(RecordCallback callback);

    void startPreview();

    void stopPreview();

    /** Starts a clip; returns 0, or -1 while a clip is already recording. */
    int startRecording();

    /** Ends the clip being recorded; RecordCallback.onComplete reports it. */
    void stopRecording();

    /** Joins the clips into the output file; RecordCallback.onFinish reports its path. */
    int finishRecording();

    /** Drops the clip being recorded and all earlier ones. */
    void cancelRecording();

    void release();

    interface RecordCallback {
        void onComplete(boolean validClip, long clipDuration);

        void onFinish(String outputPath);

        void onError(int errorCode);
    }
}
