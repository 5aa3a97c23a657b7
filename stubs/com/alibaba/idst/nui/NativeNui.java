// Stand-in for the engine of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which is not served.
// Like the SDK it opens the audio through the callback when a dialog starts, pauses it when the
// dialog stops and closes it on release. It recognises nothing by itself: a caller hands it a
// result with deliver(), which reaches the callback as the recogniser's result would.
package com.alibaba.idst.nui;

public class NativeNui {
    private INativeNuiCallback callback;

    public int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return callback == null ? -1 : 0;
    }

    public int setParams(String params) {
        return callback == null ? -1 : 0;
    }

    public int startDialog(Constants.VadMode mode, String params) {
        if (callback == null) return -1;
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        return 0;
    }

    public int stopDialog() {
        if (callback == null) return -1;
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
        return 0;
    }

    public int release() {
        if (callback == null) return -1;
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        callback = null;
        return 0;
    }

    /**
     * Delivers a recognition result (the SDK's JSON text) to the callback as the given event.
     */
    public void deliver(Constants.NuiEvent event, String asrResult) {
        if (callback != null) {
            callback.onNuiEventCallback(event, 0, 0, null, new AsrResult(asrResult));
        }
    }
}
