// Stand-in for the Aliyun short-video SDK's output settings (com.aliyun.svideosdk), which is not served.
package com.aliyun.svideosdk.common.struct.recorder;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

public class MediaInfo {
    public int fps;
    public int gop;
    public VideoCodecs videoCodec;
    public VideoQuality videoQuality;
    public int videoWidth;
    public int videoHeight;
    public int videoBitrate;

    public void setFps(int fps) { this.fps = fps; }

    public void setGop(int gop) { this.gop = gop; }

    public void setVideoCodec(VideoCodecs videoCodec) { this.videoCodec = videoCodec; }

    public void setVideoQuality(VideoQuality videoQuality) { this.videoQuality = videoQuality; }

    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }

    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }

    public void setVideoBitrate(int videoBitrate) { this.videoBitrate = videoBitrate; }
}
