/*
 * Holds one page of HomeWordBean results along with the paging numbers current_page, last_page,
 * total and per_page. All fields are public and also exposed through accessors. data stays null
 * until set, so check it for null before iterating.
 */
package com.garnevex.tcw.bean;

import java.util.List;

public class HomeWordRetBean {

    public int current_page;
    public int last_page;
    public int total;
    public int per_page;
    public List<HomeWordBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<HomeWordBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<HomeWordBean> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
