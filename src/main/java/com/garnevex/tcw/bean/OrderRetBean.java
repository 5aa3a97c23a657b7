/*
 * Holds paging counters and two OrderBean lists, start and end, which are set and returned
 * independently and share no state.
 */
package com.garnevex.tcw.bean;

import java.util.List;

public class OrderRetBean {

    private int current_page;
    private int last_page;
    private int total;
    /**
     * per_page is a String while the other counters are int, so numeric use needs parsing, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String per_page;
    private List<OrderBean> start;
    private List<OrderBean> end;

    public int getCurrent_page() {
        return current_page;
    }

    public List<OrderBean> getEnd() {
        return end;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public List<OrderBean> getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setEnd(List<OrderBean> end) {
        this.end = end;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setStart(List<OrderBean> start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
