/*
 * Holds one User, read through getUser; shaped like LoginRetBean.
 */
package com.garnevex.tcw.bean;

public class UserBean {

    private User user;

    public User getUser() {
        return user;
    }
}
