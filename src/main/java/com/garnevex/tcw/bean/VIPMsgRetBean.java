/*
 * Holds two string values, ptype and renewal_amount, with plain accessors; the amount is text, so
 * any arithmetic on it needs parsing first.
 */
package com.garnevex.tcw.bean;

public class VIPMsgRetBean {

    private String ptype;
    private String renewal_amount;

    public String getPtype() {
        return ptype;
    }

    public String getRenewal_amount() {
        return renewal_amount;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setRenewal_amount(String renewal_amount) {
        this.renewal_amount = renewal_amount;
    }
}
