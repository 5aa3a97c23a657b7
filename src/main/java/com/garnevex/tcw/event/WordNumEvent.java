/*
 * Wraps a single int, wordNum, set at construction and readable or replaceable through the public
 * field or its accessors.
 */
package com.garnevex.tcw.event;

public class WordNumEvent {
    public WordNumEvent(int wordNum) {
        this.wordNum = wordNum;
    }

    public int getWordNum() {
        return wordNum;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }

    public int wordNum;
}
