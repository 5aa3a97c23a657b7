package com.garnevex.tcw.event;

/**
 * Tells the main screen whether to show its add button (true) or the delete bar (false).
 */
public class HomeAddImageEvent {
    public boolean show;

    public HomeAddImageEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
