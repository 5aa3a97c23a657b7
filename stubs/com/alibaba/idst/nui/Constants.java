// Stand-in for the constants of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which is not
// served: only the values the app uses.
package com.alibaba.idst.nui;

public class Constants {
    public enum VadMode { TYPE_P2T }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum NuiEvent {
        EVENT_TRANSCRIBER_COMPLETE, EVENT_SENTENCE_END, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_ERROR, EVENT_DIALOG_EX
    }

    public enum NuiVprEvent { }

    public enum LogLevel { LOG_LEVEL_VERBOSE }
}
