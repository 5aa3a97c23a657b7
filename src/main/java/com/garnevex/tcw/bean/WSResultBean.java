/*
 * Plain data holder with three fields, a CnEntity cn, a String ls and an Integer seg_id. Each
 * field has a getter and setter that read or assign it with no checks.
 */
package com.garnevex.tcw.bean;

public class WSResultBean {

    private CnEntity cn;
    private String ls;
    private Integer seg_id;

    public CnEntity getCn() {
        return cn;
    }

    public String getLs() {
        return ls;
    }

    public Integer getSeg_id() {
        return seg_id;
    }

    public void setCn(CnEntity cn) {
        this.cn = cn;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public void setSeg_id(Integer seg_id) {
        this.seg_id = seg_id;
    }

}
