/*
 * Holds one page of NoteBean items together with an image_path string and four int paging
 * counters, all private and reached through getters and setters.
 */
package com.garnevex.tcw.bean;

import java.util.List;

public class NoteRetBean {

    private String image_path;
    private int total;
    private int per_page;
    private int current_page;
    private int last_page;
    /**
     * Null until setData runs; the getter returns the stored list itself, so a change a caller
     * makes to it is seen by every other holder of this object.
     */
    private List<NoteBean> data;

    public String getImage_path() {
        return image_path;
    }

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<NoteBean> getData() {
        return data;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setData(List<NoteBean> data) {
        this.data = data;
    }
}
