/*
 * Holds one User, read through getUser; the class has no setter.
 */
package com.garnevex.tcw.bean;

public class LoginRetBean {

    private User user;

    public User getUser() {
        return user;
    }
}
