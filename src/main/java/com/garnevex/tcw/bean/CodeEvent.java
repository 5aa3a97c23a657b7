/*
 * Carries one string, given to the constructor and still writable afterward because the field is
 * public.
 */
package com.garnevex.tcw.bean;

public class CodeEvent {

    public String code;

    public CodeEvent(String code) {
        this.code = code;
    }
}
