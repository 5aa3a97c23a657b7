/*
 * Holds an activity name, set by the constructor, and a close flag. The constructor never sets
 * close, so it starts false and changes only through setClose or the public field.
 */
package com.garnevex.tcw.event;

public class CloseActivityEvent {
    public CloseActivityEvent(String activityName) {
        this.activityName = activityName;
    }

    public String activityName;
    public boolean close;

    public String getActivityName() {
        return activityName;
    }

    public boolean isClose() {
        return close;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
