/*
 * A mutable holder that pairs a title with a URL string through plain getters and setters; both
 * fields are public and start as null.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

public class VideoItem {

    public String title;
    public String url;

    public VideoItem() {
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
