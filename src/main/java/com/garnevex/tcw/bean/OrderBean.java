/*
 * An order's number, title, price and unit as text, with a start and an end time.
 */
package com.garnevex.tcw.bean;

public class OrderBean {

    private String order_no;
    private String title;
    private String price;
    private String unit;
    /**
     * Unix times in seconds.
     */
    private long start_time;
    /**
     * Also in seconds, the unit DateUtils.toSlashDateTime takes, so no conversion is needed.
     */
    private long end_time;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
