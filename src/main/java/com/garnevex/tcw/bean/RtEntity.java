/*
 * Holds one list of WsEntity items, null until set, and returns that same list object.
 */
package com.garnevex.tcw.bean;

import java.util.List;

public class RtEntity {

    private List<WsEntity> ws;


    public List<WsEntity> getWs() {
        return ws;
    }

    public void setWs(List<WsEntity> ws) {
        this.ws = ws;
    }
}
