/*
 * Holds one message string, fixed when the event is built.
 */
package com.garnevex.tcw.bean;

public class LoginExpireEvent {

    private final String message;

    public LoginExpireEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
