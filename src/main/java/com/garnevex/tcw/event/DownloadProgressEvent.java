/*
 * Mutable holder for a task id, a progress value and a position, with public fields and matching
 * getters and setters.
 */
package com.garnevex.tcw.event;

public class DownloadProgressEvent {
    /**
     * Starts at -1 rather than 0, so an unset pos differs from position 0, while progress and
     * taskId start at 0.
     */
    public int pos = -1;

    public int getPos() {
        return pos;
    }

    public int getProgress() {
        return progress;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int progress;
    public long taskId;
}
