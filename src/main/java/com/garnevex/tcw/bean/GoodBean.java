/*
 * Holds one item's id, title and two price strings plus a check flag, with accessors and a
 * toString that prints every field.
 */
package com.garnevex.tcw.bean;

public class GoodBean {

    private int id;
    private String title;
    /**
     * Both prices are kept as strings, so any arithmetic or comparison needs parsing first.
     */
    private String price;
    private String line_price;
    /**
     * Starts false and changes only through setCheck; the getter is named isCheck to match the
     * field.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public String getLine_price() {
        return line_price;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLine_price(String line_price) {
        this.line_price = line_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GoodBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", line_price='" + line_price + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
