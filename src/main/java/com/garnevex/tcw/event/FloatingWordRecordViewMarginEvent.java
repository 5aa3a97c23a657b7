/*
 * Carries one int, marginTop, set by the constructor and exposed both as a public field and
 * through a getter and setter.
 */
package com.garnevex.tcw.event;

public class FloatingWordRecordViewMarginEvent {
    public FloatingWordRecordViewMarginEvent(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int marginTop;
}
