/*
 * Wraps a single StEntity reference, which stays null until set, and adds no behaviour of its own.
 */
package com.garnevex.tcw.bean;

public class CnEntity {

    private StEntity st;


    public StEntity getSt() {
        return st;
    }

    public void setSt(StEntity st) {
        this.st = st;
    }
}
