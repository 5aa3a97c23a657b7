package com.garnevex.tcw.mvp.ui.alivideo;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * The recorder's settings, set on the camera set-up screen and read when the recorder starts.
 */
public class RecordConfig {
    /**
     * One take: the record button starts and ends the video.
     */
    public static final int MODE_ONE_TAKE = 0;
    /**
     * In parts: the record button starts and pauses, the finish button ends the video.
     */
    public static final int MODE_PARTS = 1;

    public static RecordConfig instance;

    public int recordMode = MODE_ONE_TAKE;
    public int maxRecordTime = 10 * 60 * 1000;
    public int minRecordTime = 2000;
    public int beautyType;
    public int fps = 30;
    public int gop = 250;
    public VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    public VideoQuality videoQuality = VideoQuality.HD;
    public int videoWidth = 720;
    /**
     * Width over height: 9:16 is 0.5625.
     */
    public float aspectRatio = 9f / 16f;
    /**
     * -1 leaves the bitrate to the encoder.
     */
    public int videoBitrate = -1;
    public boolean autoClearClipVideos = true;
    public boolean openPreview = true;

    public static synchronized RecordConfig getInstance() {
        if (instance == null) {
            instance = new RecordConfig();
        }
        return instance;
    }
}
