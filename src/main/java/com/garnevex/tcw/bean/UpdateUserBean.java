/*
 * The avatar address, nick name and description returned after a profile update, read through
 * getters only.
 */
package com.garnevex.tcw.bean;

public class UpdateUserBean {

    private String avatarUrl;
    private String nickName;
    private String desc;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDesc() {
        return desc;
    }
}
