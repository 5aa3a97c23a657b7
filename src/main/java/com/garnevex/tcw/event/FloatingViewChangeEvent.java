/*
 * Holds a content string, an action string and an int read position. The single constructor sets
 * all three, and the public fields or setters can change them later.
 */
package com.garnevex.tcw.event;

public class FloatingViewChangeEvent {
    public String content;
    public String action;

    /**
     * The parameter order is content, position, action, which differs from the field declaration
     * order, so callers must pass the int second.
     */
    public FloatingViewChangeEvent(String content, int readPostion, String action) {
        this.content = content;
        this.readPostion = readPostion;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public int getReadPostion() {
        return readPostion;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReadPostion(int readPostion) {
        this.readPostion = readPostion;
    }

    public int readPostion;

}
