/*
 * Plain holder for three strings and one boolean flag, each read and written through its own
 * getter and setter with no validation, so null or empty strings pass through unchanged.
 */
package com.garnevex.tcw.bean;

public class AppInfo {

    private String app_url;
    private String desc;
    private String version;
    /**
     * Primitive boolean, so it reads as false until setForce_up is called.
     */
    private boolean force_up;

    public String getApp_url() {
        return app_url;
    }

    public String getDesc() {
        return desc;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce_up() {
        return force_up;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForce_up(boolean force_up) {
        this.force_up = force_up;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
