/*
 * Bundles an int task id, a success flag and two path strings. The constructor sets all four, and
 * they stay public and writable afterwards.
 */
package com.garnevex.tcw.event;

public class DownloadPictureEvent {
    public DownloadPictureEvent(int taskId, boolean success, String path, String filePath) {
        this.taskId = taskId;
        this.success = success;
        this.path = path;
        this.filePath = filePath;
    }
    public int taskId;
    public  boolean success;
    public String path;
    public String filePath;
}
