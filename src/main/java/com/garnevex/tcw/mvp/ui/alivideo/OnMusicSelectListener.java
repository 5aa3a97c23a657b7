package com.garnevex.tcw.mvp.ui.alivideo;

/**
 * Told which music the recording is set to, and from where in it.
 */
public interface OnMusicSelectListener {
    void onMusicSelected(VideoItem2 item, long startTime);
}
