/*
 * Holds three strings, bg, ed and type, plus a list of RtEntity items, forming the middle level of
 * the CnEntity to StEntity to RtEntity nesting.
 */
package com.garnevex.tcw.bean;

import java.util.List;

public class StEntity{
    /**
     * bg and ed are plain strings; nothing here parses or compares them.
     */
    private String bg;

    private String ed;

    private List<RtEntity> rt;

    private String type;



    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public List<RtEntity> getRt() {
        return rt;
    }

    public void setRt(List<RtEntity> rt) {
        this.rt = rt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
