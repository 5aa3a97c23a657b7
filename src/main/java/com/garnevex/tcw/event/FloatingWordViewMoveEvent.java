/*
 * Carries one int, marginTop, set at construction and readable or replaceable through the public
 * field or accessors.
 */
package com.garnevex.tcw.event;

public class FloatingWordViewMoveEvent {

    public FloatingWordViewMoveEvent(int marginTop) {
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
