/*
 * Plain data holder pairing a list of CwEntity values with two Integer fields, wb and we. Setters
 * assign references as given, and the boxed fields stay null until set.
 */
package com.garnevex.tcw.bean;

import java.util.List;

public class WsEntity {

    private List<CwEntity> cw;
    private Integer wb;
    private Integer we;

    public List<CwEntity> getCw() {
        return cw;
    }

    public Integer getWb() {
        return wb;
    }

    public Integer getWe() {
        return we;
    }

    public void setCw(List<CwEntity> cw) {
        this.cw = cw;
    }

    public void setWb(Integer wb) {
        this.wb = wb;
    }

    public void setWe(Integer we) {
        this.we = we;
    }

}
