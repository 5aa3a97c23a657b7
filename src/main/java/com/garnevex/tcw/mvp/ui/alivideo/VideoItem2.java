/*
 * Carries one video's metadata in public mutable fields with matching accessors. Equality and
 * hashing depend on id alone. Items that share an id are therefore treated as the same video in
 * sets and maps, even when their title, path, status or other fields differ.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import java.util.Objects;

public class VideoItem2 {

    public String title;

    public int getSortOrder() {
        return sortOrder;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    // 视频 Id，用于判断两个对象是否相同
    public String id;

    public String url;

    public String name;
    public String coverUrl;
    public int status;
    public int sortOrder;
    public String filePath;
    public String extra;

    public long timestamp;

    /**
     * Fills only title, name, id and file path; url, coverUrl and extra stay null, and status,
     * sortOrder and timestamp stay 0.
     */
    public VideoItem2(String title, String videoName, String videoId, String videoPath) {
        this.title = title;
        this.name = videoName;
        this.id = videoId;
        this.filePath = videoPath;
    }

    public VideoItem2() {}

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain VideoItem2.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VideoItem2 videoItem = (VideoItem2) o;
        // Objects.equals makes two items whose ids are both null equal to each other.
        return Objects.equals(id, videoItem.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Changing id on an item already stored in a HashSet, or used as a HashMap key, changes its
     * hash, so later lookups for it fail.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
