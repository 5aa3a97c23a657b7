/*
 * Holds a double and an int with accessors; both are primitives, so unset values read as 0.0 and 0
 * rather than null.
 */
package com.garnevex.tcw.bean;

public class DocumentRetBean {

    private double all_timer;
    private int number;

    public double getAll_timer() {
        return all_timer;
    }

    public int getNumber() {
        return number;
    }

    public void setAll_timer(double all_timer) {
        this.all_timer = all_timer;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
